/*
 * Shows four priority quadrants, "ui", "nui", "uni" and "nuni". Each is a pull-to-refresh list of
 * notes for the current sxx folder model and date range, and a note can be moved between quadrants
 * by dragging it. For each quadrant, a getXData method merges unfinished to-do and timeline items
 * with finished to-dos from the local database helpers, sorts them through NoteFormatUtils within
 * startTime..endTime, and copies a window of that full list into the show list its adapter
 * renders; load-more grows that window by showCount. SyncData is the central refresh: it reloads
 * sxxModel from ModelHelper, updates the header and toggle views, rebuilds all four lists and
 * notifies the adapters. Resume, un-hiding, EventBus messages, dialogs and drops all trigger it. A
 * long press packs the item as JSON into ClipData; the drop target parses it back, checks the team
 * role and membership tier, then asks NoteOperationHelper to change the priority and syncs again.
 */
package com.solbeto.aiyanote.fragment.four_quadrants;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.activity.sxx.SxxPriorityUpdateActivity;
import com.solbeto.aiyanote.activity.sxx.SxxSettingActivity;
import com.solbeto.aiyanote.activity.team.ContactManagementTeamDetailsActivity;
import com.solbeto.aiyanote.adapter.FourQuadrantsAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.PrioritySettingBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.callback.CommonCallBack;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.databinding.FragmentFourQuadrantsLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteFormatUtils;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomTeamErrorDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.SelectTeamCrewDialog;
import com.solbeto.aiyanote.view.SxxDataDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * EventBus delivery is tied to the view's lifetime: registered in onViewCreated and unregistered
 * in onDestroyView, so the handler below runs while the binding exists.
 */
public class FourQuadrantsFragment extends Fragment {
    private Activity activity;
    /**
     * Crew member shown in the header, chosen by updateTeamView; it becomes a placeholder "全部成员"
     * bean when no crew record applies, and is passed to SelectTeamCrewDialog as the current
     * selection.
     */
    private CrewBean select_crew;
    private ContactManagementBean select_team;
    /**
     * Range bounds as "yyyy-MM-dd" strings. initTime fills them with the first and last day of the
     * current month when they are empty, and the date dialog in onClick overwrites them.
     */
    private String startTime;
    private String endTime;
    /**
     * Each flag is true while its quadrant's show list is shorter than its full list; it is passed
     * straight to setEnableLoadMore on that quadrant's refresh layout.
     */
    private boolean uiMore;
    private boolean nuiMore;
    private boolean uniMore;
    private boolean nuniMore;
    /**
     * Folder model whose team id and user id decide which notes load; SyncData takes it from
     * ModelHelper, and updateTeamView replaces it with the result of clone() on the shared model.
     */
    private FolderModel sxxModel;
    /**
     * Full sorted lists per quadrant: unfinished items first, then finished ones, rebuilt from
     * scratch on every getXData call.
     */
    private List<Object> uiData = new ArrayList<>();
    private List<Object> nuiData = new ArrayList<>();
    private List<Object> uniData = new ArrayList<>();
    private List<Object> nuniData = new ArrayList<>();
    /**
     * Windows rendered by the adapters. Each is handed to its adapter in initView and afterwards
     * only cleared and refilled in place, never reassigned.
     */
    private List<Object> uiShowData = new ArrayList<>();
    private List<Object> nuiShowData = new ArrayList<>();
    private List<Object> uniShowData = new ArrayList<>();
    private List<Object> nuniShowData = new ArrayList<>();
    /**
     * Created in initView; SyncData and the refresh listeners call notifyDataSetChanged on them,
     * so those paths must not run before initView.
     */
    private FourQuadrantsAdapter uiAdapter;
    private FourQuadrantsAdapter nuiAdapter;
    private FourQuadrantsAdapter uniAdapter;
    private FourQuadrantsAdapter nuniAdapter;
    /**
     * Page size, used both as the minimum window after a reload and as the load-more increment.
     * With 25 items, the window goes 10, then 20, then 25, and load-more is switched off.
     */
    private int showCount = 10;
    /**
     * Label shown in tvTime in place of the date range; it starts non-empty, so the first display
     * uses this text instead of the computed dates.
     */
    private String showText = "本月";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_four_quadrants_layout, container, false);
        // Exposes this fragment to the layout as its binding variable.
        binding.setFourQuadrants(this);
        // Cached host activity, used for resources, dialogs, adapters and navigation throughout.
        activity = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        ShowOnPauseStatusBarColor();
        // sxxModel must be set before updatePrivacyView and the other view updates read its team
        // id.
        sxxModel = ModelHelper.getInstance().getSxxModel();
        updatePrivacyView();
        // initTime runs before getData because the sorting calls filter on startTime and endTime.
        initTime();
        updateTopTitle();
        // getData runs before initView creates the adapters; it only fills the lists and toggles
        // load-more, so each adapter starts with its first window already in place.
        getData();
        initView();
        getHttpData();
        // Called last because it notifies the adapters created by initView.
        SyncData();
    }

    /**
     * Rebuilds all four quadrants; each call reads the database on its own and touches only its
     * own lists and refresh layout.
     */
    private void getData() {
        getUiData();
        getNuiData();
        getUniData();
        getNuniData();
    }

    /**
     * Pulls the user's role data from the server. Titles are redrawn on success because the
     * quadrant names come from the user message bean. Failure only shows the message.
     */
    private void getHttpData() {
        UserMessageHelper.getInstance().SyncRole(new CommonCallBack() {
            @Override
            public void onSuccess() {
                updateTopTitle();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Sets the quadrant titles from the priority settings, and returns early, keeping the previous
     * titles and colours, when there is no settings bean. In night mode all four headers share one
     * text colour, background and add icon; otherwise each quadrant gets its own.
     */
    private void updateTopTitle() {
        PrioritySettingBean priority_setting_bean = UserMessageHelper.getInstance().getUserMessageBean().getPriority_setting_bean();
        if (priority_setting_bean == null) {
            return;
        }
        binding.tvUi.setText(priority_setting_bean.getUi_name());
        binding.tvNui.setText(priority_setting_bean.getNui_name());
        binding.tvUni.setText(priority_setting_bean.getUni_name());
        binding.tvNuni.setText(priority_setting_bean.getNuni_name());
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.tvUi.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            binding.tvNui.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            binding.tvUni.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            binding.tvNuni.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            binding.llUiHead.setBackgroundResource(R.drawable.four_quadrants_night_head_bg);
            binding.llNuiHead.setBackgroundResource(R.drawable.four_quadrants_night_head_bg);
            binding.llUniHead.setBackgroundResource(R.drawable.four_quadrants_night_head_bg);
            binding.llNuniHead.setBackgroundResource(R.drawable.four_quadrants_night_head_bg);
            binding.ivAddUi.setImageResource(R.mipmap.four_quadrants_tj_5);
            binding.ivAddNui.setImageResource(R.mipmap.four_quadrants_tj_5);
            binding.ivAddUni.setImageResource(R.mipmap.four_quadrants_tj_5);
            binding.ivAddNuni.setImageResource(R.mipmap.four_quadrants_tj_5);
        } else {
            binding.tvUi.setTextColor(activity.getResources().getColor(R.color.priority_text_color_1));
            binding.tvNui.setTextColor(activity.getResources().getColor(R.color.priority_text_color_2));
            binding.tvUni.setTextColor(activity.getResources().getColor(R.color.priority_text_color_3));
            binding.tvNuni.setTextColor(activity.getResources().getColor(R.color.priority_text_color_4));
            binding.llUiHead.setBackgroundResource(R.drawable.four_quadrants_ui_head_bg);
            binding.llNuiHead.setBackgroundResource(R.drawable.four_quadrants_nui_head_bg);
            binding.llUniHead.setBackgroundResource(R.drawable.four_quadrants_uni_head_bg);
            binding.llNuniHead.setBackgroundResource(R.drawable.four_quadrants_nuni_head_bg);
            binding.ivAddUi.setImageResource(R.mipmap.four_quadrants_tj_1);
            binding.ivAddNui.setImageResource(R.mipmap.four_quadrants_tj_2);
            binding.ivAddUni.setImageResource(R.mipmap.four_quadrants_tj_3);
            binding.ivAddNuni.setImageResource(R.mipmap.four_quadrants_tj_4);
        }
    }

    /**
     * Rebuilds the "nuni" quadrant: the full list is rebuilt from the database, then the shown
     * window is refilled with at least as many rows as before.
     */
    private void getNuniData() {
        // The full list is only appended to below, so it is emptied first.
        if (!nuniData.isEmpty()) {
            nuniData.clear();
        }
        // Index 0 of the returned array goes into the unfinished group and index 1 into the
        // finished group; timeline chunks are only ever added to the unfinished group.
        List<StandBysChildBean>[] sxx = StandByChildUntils.getInstance().getSxxChunks(sxxModel, "nuni");
        List<TimeLineModeBean> sxx2 = TimeLineChildUntils.getInstance().getSxxChunks(sxxModel, "nuni");
        LogUtil.i("长度为：" + "\n待办：未完成" + sxx[0].size() + "\n待办：已完成" + sxx[1].size() + "\n时间轴：未完成" + sxx2.size());
        List<Object> undoNote = new ArrayList<>();
        List<Object> doneNote = new ArrayList<>();
        undoNote.addAll(sxx[0]);
        undoNote.addAll(sxx2);
        doneNote.addAll(sxx[1]);
        // Unfinished items are placed before finished ones; each group is sorted and
        // range-filtered separately, and only the unfinished sort receives the model's user id.
        nuniData.addAll(NoteFormatUtils.sxxUnDoneNoteSortData(sxxModel.getUser_id(), undoNote, startTime, endTime));
        nuniData.addAll(NoteFormatUtils.sxxDoneNoteSortData(doneNote, startTime, endTime));
        // Keeps a window the user already expanded. If 30 rows were shown, a reload computes
        // max(30, 10) = 30; if the new full list has only 22 items, 22 are shown and nuniMore
        // becomes false.
        int maxSize = showCount;
        if (!nuniShowData.isEmpty()) {
            maxSize = Math.max(nuniShowData.size(), showCount);
        }
        // The old size has to be read above, before this clear discards it.
        if (!nuniShowData.isEmpty()) {
            nuniShowData.clear();
        }
        // Math.min keeps subList inside bounds when the full list is shorter than the window,
        // including when it is empty.
        nuniShowData.addAll(nuniData.subList(0, Math.min(nuniData.size(), maxSize)));
        // Decides whether pulling up can load more rows.
        nuniMore = nuniShowData.size() < nuniData.size();
        binding.sfNuni.setEnableLoadMore(nuniMore);
    }

    /**
     * Same steps as getNuniData, for the "uni" quadrant and its lists.
     */
    private void getUniData() {
        if (!uniData.isEmpty()) {
            uniData.clear();
        }
        List<StandBysChildBean>[] sxx = StandByChildUntils.getInstance().getSxxChunks(sxxModel, "uni");
        List<TimeLineModeBean> sxx2 = TimeLineChildUntils.getInstance().getSxxChunks(sxxModel, "uni");
        List<Object> undoNote = new ArrayList<>();
        List<Object> doneNote = new ArrayList<>();
        undoNote.addAll(sxx[0]);
        undoNote.addAll(sxx2);
        doneNote.addAll(sxx[1]);
        uniData.addAll(NoteFormatUtils.sxxUnDoneNoteSortData(sxxModel.getUser_id(), undoNote, startTime, endTime));
        uniData.addAll(NoteFormatUtils.sxxDoneNoteSortData(doneNote, startTime, endTime));
        // Window size is the larger of the current window and showCount, taken before the clear
        // below.
        int maxSize = showCount;
        if (uniShowData.size() > 0) {
            maxSize = Math.max(uniShowData.size(), showCount);
        }
        if (uniShowData.size() > 0) {
            uniShowData.clear();
        }
        uniShowData.addAll(uniData.subList(0, Math.min(uniData.size(), maxSize)));
        uniMore = uniShowData.size() < uniData.size();
        binding.sfUni.setEnableLoadMore(uniMore);
    }

    /**
     * Same steps as getNuniData, for the "nui" quadrant and its lists.
     */
    private void getNuiData() {
        if (!nuiData.isEmpty()) {
            nuiData.clear();
        }
        List<StandBysChildBean>[] sxx = StandByChildUntils.getInstance().getSxxChunks(sxxModel, "nui");
        List<TimeLineModeBean> sxx2 = TimeLineChildUntils.getInstance().getSxxChunks(sxxModel, "nui");
        List<Object> undoNote = new ArrayList<>();
        List<Object> doneNote = new ArrayList<>();
        undoNote.addAll(sxx[0]);
        undoNote.addAll(sxx2);
        doneNote.addAll(sxx[1]);
        nuiData.addAll(NoteFormatUtils.sxxUnDoneNoteSortData(sxxModel.getUser_id(), undoNote, startTime, endTime));
        nuiData.addAll(NoteFormatUtils.sxxDoneNoteSortData(doneNote, startTime, endTime));
        // Window size is the larger of the current window and showCount, taken before the clear
        // below.
        int maxSize = showCount;
        if (!nuiShowData.isEmpty()) {
            maxSize = Math.max(nuiShowData.size(), showCount);
        }
        if (!nuiShowData.isEmpty()) {
            nuiShowData.clear();
        }
        nuiShowData.addAll(nuiData.subList(0, Math.min(nuiData.size(), maxSize)));
        nuiMore = nuiShowData.size() < nuiData.size();
        binding.sfNui.setEnableLoadMore(nuiMore);
    }

    /**
     * Same steps as getNuniData, for the "ui" quadrant and its lists.
     */
    private void getUiData() {
        if (!uiData.isEmpty()) {
            uiData.clear();
        }
        List<StandBysChildBean>[] sxx = StandByChildUntils.getInstance().getSxxChunks(sxxModel, "ui");
        List<TimeLineModeBean> sxx2 = TimeLineChildUntils.getInstance().getSxxChunks(sxxModel, "ui");
        List<Object> undoNote = new ArrayList<>();
        List<Object> doneNote = new ArrayList<>();
        undoNote.addAll(sxx[0]);
        undoNote.addAll(sxx2);
        doneNote.addAll(sxx[1]);
        uiData.addAll(NoteFormatUtils.sxxUnDoneNoteSortData(sxxModel.getUser_id(), undoNote, startTime, endTime));
        uiData.addAll(NoteFormatUtils.sxxDoneNoteSortData(doneNote, startTime, endTime));
        // Window size is the larger of the current window and showCount, taken before the clear
        // below.
        int maxSize = showCount;
        if (!uiShowData.isEmpty()) {
            maxSize = Math.max(uiShowData.size(), showCount);
        }
        if (!uiShowData.isEmpty()) {
            uiShowData.clear();
        }
        uiShowData.addAll(uiData.subList(0, Math.min(uiData.size(), maxSize)));
        uiMore = uiShowData.size() < uiData.size();
        binding.sfUi.setEnableLoadMore(uiMore);
    }

    /**
     * Set in onCreateView; every view access in this class goes through it.
     */
    private FragmentFourQuadrantsLayoutBinding binding;

    /**
     * Supplied by ViewHelper's callback in initBottomView and null until then, which is why the
     * NotificationSync handler checks it.
     */
    private QBadgeView qBadgeView;

    /**
     * Appends the next items of originalList to displayedList, which must be a prefix of it, and
     * reports whether items remain. Null lists or a non-positive increment throw, and an already
     * full window returns false unchanged. Example: 25 original items, 20 displayed, increment 10:
     * newSize 30 is clamped to 25, items 20 to 24 are added, and it returns false.
     */
    public boolean loadMoreData(List<Object> originalList, List<Object> displayedList, int increment) {
        if (originalList == null || displayedList == null) {
            throw new IllegalArgumentException("原始列表和显示列表不能为空");
        }
        if (increment <= 0) {
            throw new IllegalArgumentException("每次加载的条数必须大于0");
        }
        int currentSize = displayedList.size();
        int originalSize = originalList.size();
        // 检查是否还有数据可以加载
        if (currentSize >= originalSize) {
            return false;
        }
        // 计算实际可以加载的条数
        int newSize = currentSize + increment;
        if (newSize > originalList.size()) {
            newSize = originalList.size();
        }
        // 从原始列表中获取新增的数据并添加到显示列表
        for (int i = currentSize; i < newSize; i++) {
            displayedList.add(originalList.get(i));
        }
        // True only while the window is still shorter than the full list, which is the value the
        // load-more listeners store and pass to setEnableLoadMore.
        return displayedList.size() < originalList.size();
    }

    /**
     * Treats a null list as fully loaded instead of throwing.
     */
    public boolean isAllDataLoaded(List<?> originalList, List<?> displayedList) {
        if (originalList == null || displayedList == null) {
            return true;
        }
        return displayedList.size() >= originalList.size();
    }

    /**
     * Started by the refresh button and cleared on sync failure or when the
     * synchronization_is_completed event arrives.
     */
    private Animation rotateAnimation;

    /**
     * Sets up the bottom bar, header, drop targets, the four adapters and their refresh and
     * load-more listeners; it must run before anything notifies the adapters.
     */
    private void initView() {
        rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_animation);
        initBottomView();
        updateTeamView();  // 显示团队或个人标题
        updatePrivacyView();
        updateExcludingOthersView();
        // 设置未登录状态处理
        ViewHelper.setUnLoginView(activity, binding.rlUnLogin, binding.tvStatus);
        // 设置拖放区监听
        binding.llUi.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        LogUtil.i("进入紧急重要拖放区域");
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        LogUtil.i("结束紧急重要拖放区域");
                        break;
                    case DragEvent.ACTION_DROP:
                        LogUtil.i("结束紧急重要拖放区域1");
                        ParseData(event, "ui");
                        break;
                }
                return true;
            }
        });
        // Drop target for the "nui" quadrant; it works like the "ui" listener above.
        binding.llNui.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        LogUtil.i("进入不紧急但重要拖放区域");
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        LogUtil.i("结束不紧急但重要拖放区域");
                        break;
                    case DragEvent.ACTION_DROP:
                        LogUtil.i("结束不紧急但重要拖放区域1");
                        ParseData(event, "nui");
                        break;
                }
                return true;
            }
        });
        // Drop target for the "uni" quadrant; it works like the "ui" listener above.
        binding.llUni.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        LogUtil.i("进入紧急但不重要拖放区域");
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        LogUtil.i("结束紧急但不重要拖放区域");
                        break;
                    case DragEvent.ACTION_DROP:
                        LogUtil.i("结束紧急但不重要拖放区域1");
                        ParseData(event, "uni");
                        break;
                }
                return true;
            }
        });

        // Drop target for the "nuni" quadrant; it works like the "ui" listener above.
        binding.llNuni.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        LogUtil.i("进入不紧急不重要拖放区域");
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        LogUtil.i("结束不紧急不重要拖放区域");
                        break;
                    case DragEvent.ACTION_DROP:
                        LogUtil.i("结束不紧急不重要拖放区域");
                        ParseData(event, "nuni");
                        break;
                }
                return true;
            }
        });

        // The adapter receives its quadrant key and the show list it renders.
        uiAdapter = new FourQuadrantsAdapter(activity, "ui", uiShowData);
        binding.rvUi.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvUi.setAdapter(uiAdapter);
        uiAdapter.showEmptyView(true);
        // A long press starts a drag tagged with this quadrant, and the adapter's onSyncData
        // callback triggers a full resync of all quadrants.
        uiAdapter.setItemOnClick(new FourQuadrantsAdapter.onItemClickListener() {
            @Override
            public void onLongClick(View v, MotionEvent event, Object bean) {
                CreateDragView(v, event, bean, "ui");
            }

            @Override
            public void onClick(View v, Object bean) {
                onRecycleViewItemClick(v, bean);
            }

            @Override
            public void onSyncData() {
                SyncData();
            }
        });
        // Wired like the "ui" adapter, with "nui" as the drag source key.
        nuiAdapter = new FourQuadrantsAdapter(activity, "nui", nuiShowData);
        binding.rvNui.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvNui.setAdapter(nuiAdapter);
        nuiAdapter.showEmptyView(true);
        nuiAdapter.setItemOnClick(new FourQuadrantsAdapter.onItemClickListener() {
            @Override
            public void onLongClick(View v, MotionEvent event, Object bean) {
                CreateDragView(v, event, bean, "nui");
            }

            @Override
            public void onClick(View v, Object bean) {
                onRecycleViewItemClick(v, bean);
            }

            @Override
            public void onSyncData() {
                SyncData();
            }
        });
        // Wired like the "ui" adapter, with "uni" as the drag source key.
        uniAdapter = new FourQuadrantsAdapter(activity, "uni", uniShowData);
        binding.rvUni.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvUni.setAdapter(uniAdapter);
        uniAdapter.showEmptyView(true);
        uniAdapter.setItemOnClick(new FourQuadrantsAdapter.onItemClickListener() {
            @Override
            public void onLongClick(View v, MotionEvent event, Object bean) {
                CreateDragView(v, event, bean, "uni");
            }

            @Override
            public void onClick(View v, Object bean) {
                onRecycleViewItemClick(v, bean);
            }

            @Override
            public void onSyncData() {
                SyncData();
            }
        });
        // Wired like the "ui" adapter, with "nuni" as the drag source key.
        nuniAdapter = new FourQuadrantsAdapter(activity, "nuni", nuniShowData);
        binding.rvNuni.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvNuni.setAdapter(nuniAdapter);
        nuniAdapter.showEmptyView(true);
        nuniAdapter.setItemOnClick(new FourQuadrantsAdapter.onItemClickListener() {
            @Override
            public void onLongClick(View v, MotionEvent event, Object bean) {
                CreateDragView(v, event, bean, "nuni");
            }

            @Override
            public void onClick(View v, Object bean) {
                onRecycleViewItemClick(v, bean);
            }

            @Override
            public void onSyncData() {
                SyncData();
            }
        });
        // Pull-to-refresh reloads only this quadrant, keeping the expanded window size that
        // getUiData preserves, then redraws it and ends the spinner.
        binding.sfUi.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUiData();
                uiAdapter.notifyDataSetChanged();
                binding.sfUi.finishRefresh(true);
            }
        });

        // Grows the window by showCount, and disables further load-more once the result says
        // nothing remains.
        binding.sfUi.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                uiMore = loadMoreData(uiData, uiShowData, showCount);
                uiAdapter.notifyDataSetChanged();
                binding.sfUi.finishLoadMore(true);
                binding.sfUi.setEnableLoadMore(uiMore);
            }
        });
        // Same refresh and load-more pairing for the "nui" quadrant.
        binding.sfNui.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getNuiData();
                nuiAdapter.notifyDataSetChanged();
                binding.sfNui.finishRefresh(true);
            }
        });

        binding.sfNui.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                nuiMore = loadMoreData(nuiData, nuiShowData, showCount);
                nuiAdapter.notifyDataSetChanged();
                binding.sfNui.finishLoadMore(true);
                binding.sfNui.setEnableLoadMore(nuiMore);
            }
        });
        // Same refresh and load-more pairing for the "uni" quadrant.
        binding.sfUni.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUniData();
                uniAdapter.notifyDataSetChanged();
                binding.sfUni.finishRefresh(true);
            }
        });

        binding.sfUni.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                uniMore = loadMoreData(uniData, uniShowData, showCount);
                uniAdapter.notifyDataSetChanged();
                binding.sfUni.finishLoadMore(true);
                binding.sfUni.setEnableLoadMore(uniMore);
            }
        });
        // Same refresh and load-more pairing for the "nuni" quadrant.
        binding.sfNuni.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getNuniData();
                nuniAdapter.notifyDataSetChanged();
                binding.sfNuni.finishRefresh(true);
            }
        });

        binding.sfNuni.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                nuniMore = loadMoreData(nuniData, nuniShowData, showCount);
                nuniAdapter.notifyDataSetChanged();
                binding.sfNuni.finishLoadMore(true);
                binding.sfNuni.setEnableLoadMore(nuniMore);
            }
        });
    }

    private void onRecycleViewItemClick(View v, Object bean) {
    }

    /**
     * Handles a drop. startDragArea receives the key of the quadrant that got the drop, and that
     * key becomes the item's new priority. The long-press state is reset on every adapter, because
     * the drag may have started in any of them.
     */
    private void ParseData(DragEvent event, String startDragArea) {
        uiAdapter.setLongClickFinish();
        nuiAdapter.setLongClickFinish();
        uniAdapter.setLongClickFinish();
        nuniAdapter.setLongClickFinish();
        // 获取拖放携带的数据
        ClipData data = event.getClipData();
        // A drop without ClipData changes nothing.
        if (data != null) {
            // The label is the source quadrant key that CreateDragView set; here it is only
            // logged.
            String tag = data.getDescription().getLabel().toString();
            // The payload is the JSON object from CreateDragView: "type" names the bean class, and
            // "data" holds that bean as an inner JSON string.
            JSONObject jsonObject = JSONObject.parseObject(data.getItemAt(0).getText().toString());
            String type = jsonObject.getString("type");
            if (StringUtils.isNull(type)) {
                return;
            }
            String dataStr = jsonObject.getString("data");
            if (StringUtils.isNull(dataStr)) {
                return;
            }
            String team_id = "";
            Object obj = null;
            // For to-dos, a drop onto the quadrant matching the current priority returns without
            // any change.
            if ("todo".equals(type)) {
                StandBysChildBean child = JSONObject.parseObject(dataStr, StandBysChildBean.class);
                if (child == null) {
                    return;
                }
                if (startDragArea.equals(child.getPriority())) {
                    return;
                }
                obj = child;
                team_id = child.getTeam_id();
                LogUtil.i("拖拽数据：" + "类型：" + tag + "\n" +
                        "数据：" + JSONObject.toJSONString(child) + "\n" +
                        "拖拽位置：x=" + event.getX() + "\ny=" + event.getY() + "\n拖放结束区域：" + startDragArea);
            } else if ("remind".equals(type)) {
                // Reminders have no same-quadrant check, so they go on to the priority change even
                // when dropped on their current quadrant.
                RemindChildBean child = JSONObject.parseObject(dataStr, RemindChildBean.class);
                if (child == null) {
                    return;
                }
                obj = child;
                team_id = child.getTeam_id();
                LogUtil.i("拖拽数据：" + "类型：" + tag + "\n" +
                        "数据：" + JSONObject.toJSONString(child) + "\n" +
                        "拖拽位置：x=" + event.getX() + "\ny=" + event.getY() + "\n拖放结束区域：" + startDragArea);
            } else if ("timeline".equals(type)) {
                // Timeline items, like to-dos, are ignored when dropped on their current quadrant.
                TimeLineModeBean child = JSONObject.parseObject(dataStr, TimeLineModeBean.class);
                if (child == null) {
                    return;
                }
                if (startDragArea.equals(child.getPriority())) {
                    return;
                }
                obj = child;
                team_id = child.getTeam_id();
                LogUtil.i("拖拽数据：" + "类型：" + tag + "\n" +
                        "数据：" + JSONObject.toJSONString(child) + "\n" +
                        "拖拽位置：x=" + event.getX() + "\ny=" + event.getY() + "\n拖放结束区域：" + startDragArea);
            }
            // Items with a team id go through a permission check. A plain team member gets a
            // dialog that can open the team's member list, and the drop is abandoned. Otherwise, a
            // free-tier user gets the VIP dialog and the drop is abandoned. If no local team
            // record is found, the drop proceeds.
            if (StringUtils.isNotNull(team_id)) {
                ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(team_id);
                if (bean != null) {
                    if ("team_member".equals(bean.getMy_team_role())) {
                        // Copied into a final variable so the anonymous callback can use it.
                        ContactManagementBean finalO = bean;
                        new CustomTeamErrorDialog(activity, "无权限提示",
                                "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作",
                                "查看团队成员", new CustomTeamErrorDialog.CallBack() {
                            @Override
                            public void onView() {
                                ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, finalO);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }
                        ).show();
                        return;
                    } else {
                        if (RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                    }
                }
            }
            // obj stays null for an unrecognised type, and then nothing is changed.
            if (obj != null) {
                // The new priority is the target quadrant. status true shows "修改成功" and false
                // shows "本地修改成功"; both toasts depend on the app-wide toast setting. Success and
                // error both resync so the item appears in its new quadrant.
                NoteOperationHelper.getInstance().chunk_modify_priority(obj, startDragArea, new NoteOperationHelper.ObjectCallBack() {
                    @Override
                    public void onFinish(Object obj, boolean status) {
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (status) {
                                ToastUtil.show("修改成功");
                            } else {
                                ToastUtil.show("本地修改成功");
                            }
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
    }

    /**
     * Packs the item as {"type", "data"} JSON, with the ClipData label set to the source quadrant,
     * and starts a system drag whose shadow is the pressed view at its own size. An object of any
     * other class gets no "type", so ParseData ignores its drop.
     */
    private void CreateDragView(View v, MotionEvent event, Object o, String startDragArea) {
        String jsonString = JSONObject.toJSONString(o);
        JSONObject json = new JSONObject();
        if (o instanceof StandBysChildBean) {
            json.put("type", "todo");
        } else if (o instanceof RemindChildBean) {
            json.put("type", "remind");
        } else if (o instanceof TimeLineModeBean) {
            json.put("type", "timeline");
        }
        json.put("data", jsonString);
        // 创建Item的拖动数据
        ClipData dragData = ClipData.newPlainText(startDragArea, json.toJSONString());
        // 创建DragShadowBuilder来定义拖动时显示的视觉效果
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v) {
            @Override
            public void onProvideShadowMetrics(Point outShadowSize, Point touchPoint) {
                // 定义拖动阴影的大小
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // A width and height of at least 1 keep the shadow size positive, since the
                // framework rejects a zero-size drag shadow.
                int shadowWidth = Math.max(1, v.getWidth());
                int shadowHeight = Math.max(1, v.getHeight());
                outShadowSize.set(shadowWidth, shadowHeight);
                // The touch point is the raw screen touch minus the view's screen origin, clamped
                // inside the shadow. For a view at (100, 400) touched at (130, 420), the shadow is
                // held at (30, 20).
                int touchX = (int) (event.getRawX() - location[0]);
                int touchY = (int) (event.getRawY() - location[1]);
                touchPoint.set(Math.max(0, Math.min(touchX, shadowWidth)), Math.max(0, Math.min(touchY, shadowHeight)));
            }

            @Override
            public void onDrawShadow(Canvas canvas) {
                // 绘制拖动时显示的视觉效果
                v.draw(canvas);
            }
        };
        // The dragged view itself is passed as local state, with no drag flags.
        v.startDragAndDrop(dragData, shadowBuilder, v, 0);
    }

    /**
     * Fills any missing range bound with the first or last day of the current month, then writes
     * the label: showText when set, otherwise "start~end" formatted by CalendarUtil.
     */
    private void initTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Only empty bounds are filled, so a range chosen in the date dialog survives later calls.
        if (StringUtils.isNull(startTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            startTime = dateFormat.format(calendar.getTimeInMillis());
        }
        if (StringUtils.isNull(endTime)) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so 1 is added before asking CalendarUtil for the
            // month's day count, which becomes the last day.
            calendar.set(Calendar.DAY_OF_MONTH, CalendarUtil.getMonthOfDay(calendar.get(Calendar.MONTH) + 1));
            endTime = dateFormat.format(calendar.getTimeInMillis());
        }
        StringBuilder sb = new StringBuilder();
        // An empty showText makes the label show the actual formatted dates.
        if (StringUtils.isNull(showText)) {
            sb.append(CalendarUtil.formatDateForCurrentYear(startTime));
            sb.append("~");
            sb.append(CalendarUtil.formatDateForCurrentYear(endTime));
        } else {
            sb.append(showText);
        }
        binding.tvTime.setText(sb);
    }

    /**
     * Dispatches clicks by view id for the header, toolbar and add buttons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTime:
                // The date dialog starts from the current range. A selection stores the new bounds
                // and label, redraws the label and resyncs every quadrant.
                SxxDataDialog sxxDataDialog = new SxxDataDialog(activity);
                sxxDataDialog.setTime(startTime, endTime);
                sxxDataDialog.setOnSelectTimeListener(new SxxDataDialog.onTimeInterface() {
                    @Override
                    public void onSelectTime(String startTimeStamp, String endTimeStamp, String showTxt) {
                        startTime = startTimeStamp;
                        endTime = endTimeStamp;
                        showText = showTxt;
                        initTime();
                        SyncData();
                    }
                });
                // Shows the dialog as a full-width, wrap-height panel pinned to the bottom of the
                // window.
                WindowManager.LayoutParams lp = sxxDataDialog.getWindow().getAttributes();
                sxxDataDialog.getWindow().setGravity(Gravity.BOTTOM);
                sxxDataDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                sxxDataDialog.getWindow().setAttributes(lp);
                sxxDataDialog.show();
                break;
            case R.id.ivAddUi:
                addTodoChunk("ui");
                break;
            case R.id.ivAddNui:
                addTodoChunk("nui");
                break;
            case R.id.ivAddUni:
                addTodoChunk("uni");
                break;
            case R.id.ivAddNuni:
                addTodoChunk("nuni");
                break;
            // Hides the login banner app-wide and posts UnLoginStatusChange; this fragment's own
            // handler receives that event and hides rlUnLogin.
            case R.id.tvStausDelete:
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event = new Event();
                event.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event);
                break;
            case R.id.llCrew:
                // Choosing a crew member stores it in ModelHelper and posts
                // sxx_calendar_crew_change, which makes this fragment resync when it is visible.
                SelectTeamCrewDialog dialog = new SelectTeamCrewDialog(activity, sxxModel.getTeam_id(), select_crew);
                dialog.setCrewSelectOnClick(new SelectTeamCrewDialog.onItemSelectListener() {
                    @Override
                    public void onCrewSelect(CrewBean obj) {
                        ModelHelper.getInstance().setSxxModel(obj);
                        Event event = new Event("sxx_calendar_crew_change");
                        JSONObject json = new JSONObject();
                        json.put("team_id", obj.getTeam_id());
                        json.put("user_id", obj.getUser_id());
                        event.setObjectData(json);
                        EventBus.getDefault().post(event);
                    }
                });
                dialog.show();
                break;
            case R.id.tvNoteMenu:
                Event noteMenuEvent = new Event();
                noteMenuEvent.setWhat("sxx_calendar_side_bar");
                EventBus.getDefault().post(noteMenuEvent);
                break;
            case R.id.tvShowPrivacyChunk:
                // When private items are hidden and "all" has not been unlocked yet, the unlock
                // dialog must succeed first. On success it records the unlock, broadcasts it,
                // flips the flag and resyncs; otherwise the flag flips directly.
                if (!BaseApplication.getInstance().isShow_privacy_chunk() && !PrivacyShowUtil.getInstance().contains("all")) {
                    DialogUtil.showCalendarUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            PrivacyShowUtil.getInstance().add("all");
                            MainActivity.sendPrivateShowBroadcast(activity);
                            BaseApplication.getInstance().setShow_privacy_chunk(!BaseApplication.getInstance().isShow_privacy_chunk());
                            SyncData();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                    return;
                }
                BaseApplication.getInstance().setShow_privacy_chunk(!BaseApplication.getInstance().isShow_privacy_chunk());
                SyncData();
                break;
            // Only logged-in users can start a sync, and a tap is ignored while a sync is already
            // running. The spinner stops on failure here or on the synchronization_is_completed
            // event.
            case R.id.ibRefresh:
                // 开启服务同步数据
                if (RoleCheckUtil.isLogin()) {
                    if (DataSyncUtil.getInstance().isLoading()) {
                        return;
                    }
                    binding.ibRefresh.startAnimation(rotateAnimation);
                    DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                        @Override
                        public void onProgress(float progress, String curTableName) {

                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(String error) {
                            ToastUtil.show(error);
                            binding.ibRefresh.clearAnimation();
                        }
                    });
                }
                break;
            case R.id.ibMenu:
                // Menu choices are matched by their text in onSelectData, so each label here must
                // equal a case string there.
                List<MenuItemBean> list = new ArrayList<>();
                list.add(new MenuItemBean("优先级名称编辑", R.mipmap.four_quadrants_xg, 19));
                list.add(new MenuItemBean("四象限设置", R.mipmap.four_quadrants_sz, 19));
                DialogUtil.ShowRightTopMenuDialog(activity, view, list, Util.dp2px(activity, 200), new DialogUtil.MenuCallBack() {
                    @Override
                    public void onSelectData(MenuItemBean obj) {
                        switch (obj.getContent()) {
                            case "优先级名称编辑":
                                SxxPriorityUpdateActivity.gotoActivity(activity);
                                break;
                            case "四象限设置":
                                SxxSettingActivity.gotoActivity(activity);
                                break;
                            case "显示私密事项":
                                SPUtil.putBoolean(KeyUtil.sxx_show_private_param, obj.isSxx_show_private_param());
                                SyncData();
                                break;
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                break;
            case R.id.tvExcludingOthers:
                // Flips the app-wide excluding-others flag and redraws through SyncData.
                BaseApplication.getInstance().setIs_excluding_others(!BaseApplication.getInstance().isIs_excluding_others());
                SyncData();
                break;
        }
    }

    /**
     * Tracks onHiddenChanged; onResume and most event handlers skip resyncing while the fragment
     * is hidden.
     */
    private boolean isHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            ShowOnPauseStatusBarColor();
            SyncData();
        }
    }

    /**
     * 设置状态栏状态
     */
    public void ShowOnPauseStatusBarColor() {
        // setStatusBarColor exists from API 21, and it only takes effect when the window draws the
        // system bar backgrounds, hence the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.cl_content_color));
        }
    }

    /**
     * The bottom bar is added only when the host is MainActivity; its callback hands back the
     * badge view that the NotificationSync handler updates.
     */
    private void initBottomView() {
        if (activity instanceof MainActivity) {
            ViewHelper.addMainBottomView(activity, binding.vMask, binding.llBottmlayout, "四象限", new ViewHelper.addMainModelViewCallBack() {
                @Override
                public void getQBadgeView(QBadgeView qBadgeView) {
                    FourQuadrantsFragment.this.qBadgeView = qBadgeView;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding check guards the case where no view was ever created.
        if (binding != null) {
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            ShowOnPauseStatusBarColor();
            SyncData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Redraws the team and crew header. The fixed "all" and "user" team ids use fixed names, show
     * no crew row and use a placeholder crew. A real team shows its local name ("全部" when the
     * record is missing) and its crew member. When no crew member is found, a placeholder bean
     * carrying the model's ids stands in.
     */
    private void updateTeamView() {
        sxxModel = ModelHelper.getInstance().getSxxModel().clone();
        String team_name;
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
            team_name = FolderKeyUtils.all_param;
            select_crew = null;
        } else if (FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
            team_name = FolderKeyUtils.user_param;
            select_crew = null;
        } else {
            ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(sxxModel.getTeam_id());
            team_name = bean != null ? bean.getTeam_name() : "全部";
            select_crew = CrewUtils.getInstance().selectUserId(sxxModel.getUser_id(), sxxModel.getTeam_id());
        }
        if (select_crew == null) {
            CrewBean bean = new CrewBean();
            bean.setAvatar("");
            bean.setTeam_id(sxxModel.getTeam_id());
            bean.setUser_id(sxxModel.getUser_id());
            bean.setRaw_username("全部成员");
            bean.setUsername("全部成员");
            select_crew = bean;
        }

        // A nickname, when set, replaces the role-based display name.
        String raw_username = select_crew.get_user_role_name();
        if (!StringUtils.isNull(select_crew.getNickname())) {
            raw_username = select_crew.getNickname();
        }
        binding.tvNoteMenu.setText(team_name);
        binding.tvCrew.setText(raw_username);
        ImageViewAdapter.setHeadSrc(binding.ivAvatar, select_crew.getAvatar());
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id()) || FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
            binding.llCrew.setVisibility(View.GONE);
        } else {
            binding.llCrew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The central refresh. A free-tier user on any team other than "user" is switched to the user
     * model, and the method returns without redrawing. Otherwise it updates the toggles and
     * header, rebuilds all four lists, and gives each adapter the current model before notifying
     * it.
     */
    private void SyncData() {
        sxxModel = ModelHelper.getInstance().getSxxModel();
        if (!FolderKeyUtils.user.equals(sxxModel.getTeam_id()) && RoleCheckUtil.isFree()) {
            ModelHelper.getInstance().setUserModel(true);
            return;
        }
        updateExcludingOthersView();
        updatePrivacyView();
        // The icon shows whether private items are currently shown.
        binding.tvShowPrivacyChunk.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity,
                BaseApplication.getInstance().isShow_privacy_chunk() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);
        // updateTeamView replaces sxxModel with its clone before the lists are rebuilt from it.
        updateTeamView();
        getData();
        updateTopTitle();
        uiAdapter.setSxxModel(sxxModel);
        uiAdapter.notifyDataSetChanged();
        nuiAdapter.setSxxModel(sxxModel);
        nuiAdapter.notifyDataSetChanged();
        uniAdapter.setSxxModel(sxxModel);
        uniAdapter.notifyDataSetChanged();
        nuniAdapter.setSxxModel(sxxModel);
        nuniAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the excluding-others icon from the app-wide flag, and shows the toggle only for the
     * "all" team id.
     */
    private void updateExcludingOthersView() {
        binding.tvExcludingOthers.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity,
                BaseApplication.getInstance().isIs_excluding_others() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
            binding.tvExcludingOthers.setVisibility(View.VISIBLE);
        } else {
            binding.tvExcludingOthers.setVisibility(View.GONE);
        }
    }

    /**
     * The private-items toggle is visible only for the "all" and "user" team ids.
     */
    private void updatePrivacyView() {
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id()) || FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
            binding.tvShowPrivacyChunk.setVisibility(View.VISIBLE);
        } else {
            binding.tvShowPrivacyChunk.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. Each event name is tested independently, and most resync only while
     * the fragment is visible; synchronization_is_completed resyncs even when hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        String what = event.getWhat();
        if (event.getWhat().equals("LoginOut")) {
            boolean isShow = false;
            // The banner shows only when the user is logged out and has not dismissed it.
            if (!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin()) {
                isShow = true;
            }
            binding.rlUnLogin.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String textContent = binding.tvStatus.getText().toString();
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(textContent);
                // The clickable span covers the last two characters of the status text. For a
                // 25-character text, that is indices 23 to 25, and tapping it opens LoginActivity.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        LoginActivity.gotoActivity(activity);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#0C84FF"));
                        ds.setUnderlineText(false);
                    }
                }, textContent.length() - 2, textContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                binding.tvStatus.setText(spannableString);
                // LinkMovementMethod is what lets the ClickableSpan receive taps, and the
                // transparent highlight removes the tap tint.
                binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            binding.rlUnLogin.setVisibility(View.GONE);
        }
        if (event.getWhat().equals("NotificationSync") && qBadgeView != null) {
            // The badge hides when there are no unread notifications, and the count is refreshed
            // on every sync event.
            qBadgeView.hide(NotificationUntils.getInstance().selectUnRead().size() == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        if (event.getWhat().equals("ChangeModule")) {
            initBottomView();
        }
        if ("SxxPriorityChange".equals(event.getWhat())) {
            getHttpData();
        }
        if ("SxxSettingChange".equals(event.getWhat()) && !isHidden) {
            SyncData();
        }
        if ("sxx_calendar_crew_change".equals(event.getWhat()) && !isHidden) {
            SyncData();
        }
        if ("select_note_team_change".equals(what) && !isHidden) {
            SyncData();
        }
        if (EventKeyUtils.delete_folder.equals(what) || EventKeyUtils.disband_folder.equals(what)) {
            if (!isHidden) {
                SyncData();
            }
        }
        // If the shared folder or team differs from the one shown, it resyncs. For the same real
        // team, it resyncs if the team record has vanished, and otherwise only redraws the header.
        // The "user" team id needs neither.
        if ("team_date_change".equals(what)) {
            if (sxxModel == null) {
                return;
            }
            FolderModel sxx = ModelHelper.getInstance().getSxxModel();
            if (!sxx.getFolder_id().equals(sxxModel.getFolder_id()) || !sxx.getTeam_id().equals(sxxModel.getTeam_id())) {
                if (!isHidden) {
                    SyncData();
                }
            } else if (!FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
                ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(sxxModel.getTeam_id());
                if (bean == null) {
                    if (!isHidden) {
                        SyncData();
                    }
                } else {
                    updateTeamView();
                }
            }
        }
        if (EventKeyUtils.sxx_create_chunk.equals(what)) {
            if (!isHidden) {
                SyncData();
            }
        }
        if ("remind_chunk_update".equals(what)) {
            if (!isHidden) {
                SyncData();
            }
        }
        if (what.equals("timeline_chunk_update")) {
            if (!isHidden) {
                SyncData();
            }
        }
        // Stops the refresh spinner started in onClick and redraws with the newly synced data.
        if (what.equals(EventKeyUtils.synchronization_is_completed)) {
            binding.ibRefresh.clearAnimation();
            SyncData();
        }
    }

    /**
     * Opens quick to-do creation in the given quadrant. A team id is passed only for a real team,
     * and that team must exist locally and allow the user to create. The date is today when today
     * lies inside the range; otherwise it is startTime, so browsing a past month creates the item
     * on that month's first day.
     */
    private void addTodoChunk(String quadrants) {
        if (sxxModel == null) {
            sxxModel = ModelHelper.getInstance().getSxxModel();
        }
        String team_id = "";
        // The "user" and "all" team ids stand for no real team, so they leave team_id empty.
        if (!StringUtils.isNull(sxxModel.getTeam_id()) && !FolderKeyUtils.user.equals(sxxModel.getTeam_id())
                && !FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
            team_id = sxxModel.getTeam_id();
        }
        if (!StringUtils.isNull(team_id)) {
            ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(team_id);
            if (bean == null) {
                ToastUtil.show("该团队不存在");
                return;
            }
            if (!NoteJudgeUtils.judgeRoleCanCreate(activity, team_id)) {
                return;
            }
        }
        String today = CalendarUtil.getTodayDateInStringSimplified();
        if (!CalendarUtil.isDateBetween(today, startTime, endTime)) {
            today = startTime;
        }
        FastCreateToDoActivity.gotoFourQuadrantsActivity(activity, "", team_id, today, quadrants);
    }
}
