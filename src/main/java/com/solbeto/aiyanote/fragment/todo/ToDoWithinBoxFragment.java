package com.solbeto.aiyanote.fragment.todo;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.HistoryActivity;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.MoveToActivity;
import com.solbeto.aiyanote.adapter.TodoDetailedAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.ToDoTypeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinBoxLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.DataComparisonUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.SkinDialog;
import com.solbeto.aiyanote.view.TodoChunkMoveDialog;
import com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

//收集箱待办
public class ToDoWithinBoxFragment extends Fragment {

    /**
     * Created in onCreateView and never cleared, so onDestroy can still reach it after the view is
     * gone.
     */
    private FragmentTodoWithinBoxLayoutBinding binding;
    /**
     * Raw chunks from the previous load, kept so SyncData can compare them with a fresh load while
     * the team stays the same.
     */
    private List<StandBysChildBean> rootChildChunks = new ArrayList<>();
    /**
     * Note record for the current team, loaded only by SyncData; it is null until the first
     * SyncData, which the adapter and setTopHttp receive or read.
     */
    private StandBysBean bean;
    private ArrayList<ToDoBean> childBeans = new ArrayList<>();
    /**
     * Whole screen state: batch flag, theme, login-banner flag and rows. Every change is pushed by
     * posting it to the view model, which reruns the observer in onCreateView.
     */
    private ToDoTypeBean toDoTypeBean;
    private TodoDetailedAdapter adapter;
    private ToDoWithToDayViewModel toDoWithToDayViewModel;
    /**
     * Team id seen by the last SyncData. It starts empty, so the first SyncData only compares
     * chunks when the team id is itself empty.
     */
    private String root_id = "";
    /**
     * Handed over by the bottom-bar callback in initBottomView and null until then; the
     * NotificationSync handler writes the unread count into it.
     */
    private QBadgeView qBadgeView;
    /**
     * Replaced with the shared model in onCreateView and SyncData, then with a clone in
     * updateFolderView, so after a reload it holds a detached copy of the folder and team last
     * shown.
     */
    private FolderModel noteModel;
    /**
     * Current batch selection, replaced as a whole each time the adapter reports a new selection.
     */
    private List<StandBysChildBean> BathChoseBeans = new ArrayList<>();
    /**
     * Set by SyncData only when the team id is non-empty and not the personal-space key; otherwise
     * it keeps its earlier value.
     */
    private ContactManagementBean teamBean;
    /**
     * The four header views whose text and icon colours the observer changes with the theme.
     */
    private List<Object> objectViews;
    private boolean isHidden = false;

    /**
     * Builds the screen state before the observer is attached, so the first observer run already
     * sees rows, theme and banner flag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_within_box_layout, container, false);
        initBottomView();

        // Fields outlive the view, so a bean from an earlier view is reused; batch mode is reset
        // because a new view starts with no selection.
        if (toDoTypeBean == null) {
            toDoTypeBean = new ToDoTypeBean();
        }
        toDoTypeBean.setBath(false);
        // Must come before getTheme, which reads noteModel's team id.
        noteModel = ModelHelper.getInstance().getNoteModel();
        ThemeBean theme = getTheme();
        toDoTypeBean.setTheme(theme);
        // The banner shows only while logged out and until the user dismisses it with
        // tvStausDelete, which sets the hidden flag.
        toDoTypeBean.setShowUnLogin(!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin());
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        if (childBeans.size() > 0) {
            childBeans.clear();
        }

        List<StandBysChildBean> data = StandByChildUntils.getInstance().selectNoteIdDelete(noteModel.getTeam_id(), "");
        //设置已完成事项
        List<StandBysChildBean> update_setting_done_todo = NoteOperationHelper.getInstance().get_update_setting_done_todo(noteModel.getTeam_id(), data);
        // Copy of the processed chunks, so later changes to update_setting_done_todo don't alter
        // the snapshot SyncData compares against.
        rootChildChunks = new ArrayList<>(update_setting_done_todo);
        childBeans = ConversionBean.getTodoList(update_setting_done_todo, theme);
        toDoTypeBean.setChildItems(childBeans);
        toDoWithToDayViewModel = new ToDoWithToDayViewModel();
        // setValue runs synchronously on the main thread; LiveData hands this latest value to the
        // observer once it is attached and the view lifecycle is active.
        toDoWithToDayViewModel.getToDo().setValue(toDoTypeBean);
        // Exposes this fragment to the layout's binding expressions alongside the view model.
        binding.setBoxToDo(this);
        binding.setToDayViewMode(toDoWithToDayViewModel);

        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);


        // Picks one of three styles: night mode, a custom theme (black or white foreground), or
        // the default theme. It then posts the batch flag, sets the status bar, the list margin
        // and the login banner.
        toDoWithToDayViewModel.getToDo().observe(getViewLifecycleOwner(), bean -> {
            ThemeBean theme1 = null;
            // Night mode uses fixed resource colours, clears icon tints and makes text black;
            // theme1 stays null here and is what the status-bar code below receives.
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                for (Object object : objectViews) {
                    if (object instanceof TextView) {
                        TextView textView = (TextView) object;
                        if (textView.getId() == R.id.tvNoteMenu) {
                            // mutate gives this TextView its own drawable state, so the colour
                            // filter does not change other users of the same icon resource.
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                            if (drawable != null) {
                                drawable.setColorFilter(null);
                                // 设置图标的大小
                                int width = drawable.getMinimumWidth();
                                int height = drawable.getMinimumHeight();
                                // setCompoundDrawables draws with the drawable's current bounds,
                                // so they are set from its minimum size first.
                                drawable.setBounds(0, 0, width, height);
                                // 把图标设置到 TextView 的左边
                                textView.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                        textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                    } else if (object instanceof ImageView) {
                        ((ImageView) object).setColorFilter(null);
                    } else if (object instanceof ImageButton) {
                        ((ImageView) object).setColorFilter(null);
                    }
                }
            } else {
                theme1 = getTheme();
                // Custom theme is active only when custom_theme is "on"; custom_style "black"
                // gives black text and icons, any other style gives white.
                if (!Util.isLocal(theme1.getCustom_theme()) && theme1.getCustom_theme().equals("on")) {
                    for (Object object : objectViews) {
                        if (!Util.isLocal(theme1.getCustom_style()) && theme1.getCustom_style().equals("black")) {
                            if (object instanceof TextView) {
                                TextView textView = (TextView) object;
                                textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                                if (textView.getId() == R.id.tvNoteMenu) {
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                    if (drawable != null) {
                                        drawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                        // 设置图标的大小
                                        int width = drawable.getMinimumWidth();
                                        int height = drawable.getMinimumHeight();
                                        drawable.setBounds(0, 0, width, height);
                                        // 把图标设置到 TextView 的左边
                                        textView.setCompoundDrawables(drawable, null, null, null);
                                    }

                                }

                            } else if (object instanceof ImageView) {
                                ((ImageView) object).setColorFilter(getActivity().getResources().getColor(R.color.black));
                            }
                        } else {
                            if (object instanceof TextView) {
                                TextView textView = (TextView) object;
                                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                if (textView.getId() == R.id.tvNoteMenu) {
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                    if (drawable != null) {
                                        drawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                        // 设置图标的大小
                                        int width = drawable.getMinimumWidth();
                                        int height = drawable.getMinimumHeight();
                                        drawable.setBounds(0, 0, width, height);
                                        // 把图标设置到 TextView 的左边
                                        textView.setCompoundDrawables(drawable, null, null, null);
                                    }

                                }

                            } else if (object instanceof ImageView) {
                                ((ImageView) object).setColorFilter(getActivity().getResources().getColor(R.color.white));
                            }
                        }
                    }
                } else {
                    // No custom theme: same neutral look as night mode, but the backgrounds below
                    // still come from the theme.
                    for (Object object : objectViews) {
                        if (object instanceof TextView) {
                            TextView textView = (TextView) object;
                            if (textView.getId() == R.id.tvNoteMenu) {
                                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                if (drawable != null) {
                                    drawable.setColorFilter(null);
                                    // 设置图标的大小
                                    int width = drawable.getMinimumWidth();
                                    int height = drawable.getMinimumHeight();
                                    drawable.setBounds(0, 0, width, height);
                                    // 把图标设置到 TextView 的左边
                                    textView.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                            textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                        } else if (object instanceof ImageView) {
                            ((ImageView) object).setColorFilter(null);
                        } else if (object instanceof ImageButton) {
                            ((ImageView) object).setColorFilter(null);
                        }
                    }
                }
                // Title and content colours are colour strings from the theme; Color.parseColor
                // throws IllegalArgumentException if either is not in a format it accepts.
                binding.rlMainLayout.setBackgroundColor(Color.parseColor(theme1.getTitlecolor()));
                binding.clRootLayout.setBackgroundColor(Color.parseColor(theme1.getContentcolor()));
            }
            // Posted on every observer run, so listeners learn the batch flag whenever the screen
            // state is republished, not just when it changes.
            Event event = new Event();
            event.setWhat("ToDoLong");
            event.setBooleanData(bean.isBath());
            EventBus.getDefault().post(event);

            if (!isHidden && !getParentIsHidden()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getActivity().getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    //设置状态颜色
                    window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), theme1)));
                    window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), theme1));

                }
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
            // The list's bottom margin is 70dp while batch mode is on and 50dp otherwise, switched
            // by the same flag that shows llMoreChose.
            if (bean.isBath()) {
                layoutParams.setMargins(0, 0, 0, Util.dp2px(getActivity(), 70));
            } else {
                layoutParams.setMargins(0, 0, 0, Util.dp2px(getActivity(), 50));

            }
            binding.refreshLayout.setLayoutParams(layoutParams);


            binding.llMoreChose.setVisibility(bean.isBath() ? View.VISIBLE : View.GONE);
            binding.rlUnLogin.setVisibility(bean.isShowUnLogin() ? View.VISIBLE : View.GONE);
            if (bean.isShowUnLogin()) {
                // Only the last two characters of this text become the login link, the span
                // running from length minus two up to length.
                binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                //特殊样式
                String string = binding.tvStatus.getText().toString();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(string);
                spannableStringBuilder.setSpan(new ClickableSpan() {
                                                   @Override
                                                   public void onClick(@NonNull View widget) {
                                                       // Tapping the link opens the login screen from the
                                                       // hosting activity.
                                                       LoginActivity.gotoActivity(getActivity());
                                                   }

                                                   @Override
                                                   public void updateDrawState(@NonNull TextPaint ds) {
                                                       super.updateDrawState(ds);
                                                       // The link colour is fixed and does not follow the
                                                       // theme.
                                                       ds.setColor(Color.parseColor("#0C84FF"));
                                                       //去掉下划线
                                                       ds.setUnderlineText(false);
                                                   }
                                               }
                        , string.length() - 2
                        , string.length()
                        , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                binding.tvStatus.setText(spannableStringBuilder);
                //内容部分，一定要设置，否则点击事件不生效
                binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                //去掉默认点击时的背景颜色
                binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        });

        return binding.getRoot();
    }

    /**
     * Adds the shared bottom navigation with the to-do tab selected; the callback hands back the
     * badge view kept in qBadgeView. It runs again on ChangeModule, and onDestroy removes the bar.
     */
    private void initBottomView() {
        ViewHelper.addMainBottomView(getActivity(), binding.vMask, binding.llBottmlayout, "待办", new ViewHelper.addMainModelViewCallBack() {
            @Override
            public void getQBadgeView(QBadgeView qBadgeView2) {
                qBadgeView = qBadgeView2;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is null only if onCreateView never ran.
        if (binding != null) {
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered only once the view exists, because the handlers touch binding; the matching
        // unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Wires pull-to-refresh, then builds the adapter and folder title; it needs binding and the
     * state set up in onCreateView.
     */
    private void initView() {
        isHidden = false;
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Logged out: only reload local data and stop the spinner at once.
                if (!RoleCheckUtil.isLogin()) {
                    SyncData();
                    refreshLayout.finishRefresh();
                    return;
                }
                // A sync already running: return with the spinner still showing; the
                // synchronization_is_completed handler in onMessageEvent is the code here that
                // finishes it.
                if (DataSyncUtil.getInstance().isLoading()) {
                    return;
                }
                // A started sync reports success with no action here; only failure shows a toast,
                // and the reload waits for the completion event.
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
        });
        // initAdapter runs first so the list exists before updateFolderView sets the header title.
        initAdapter();
        updateFolderView();
    }

    /**
     * On the first build, bean and teamBean are usually still null, because only SyncData loads
     * them.
     */
    private void initAdapter() {
        // The adapter is built once per view. Later calls only pass it the current note, team and
        // theme.
        if (adapter == null || binding.rvNotes.getAdapter() == null) {
            adapter = new TodoDetailedAdapter(getActivity(), childBeans, toDoTypeBean.getTheme());
            adapter.setTodoBean(bean);
            adapter.setTeamBean(teamBean);
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvNotes.setAdapter(adapter);
            // Deleting or pinning a single row from inside the list triggers a full reload.
            adapter.InterfaceDelete(new TodoDetailedAdapter.InterfaceDelete() {
                @Override
                public void onDeleteOnclik() {
                    SyncData();
                }
            });
            adapter.InterfaceTop(new TodoDetailedAdapter.InterfaceTop() {
                @Override
                public void onTopOnclik() {
                    SyncData();
                }
            });
            // A long press in the list switches the screen into batch mode through the view model.
            adapter.interfaceBath(new TodoDetailedAdapter.interfaceBath() {
                @Override
                public void onBathOnclik() {
                    toDoTypeBean.setBath(true);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                }
            });
            // Keeps its own copy of the adapter's selection and updates the counter; for example
            // three chosen rows make the label read 3 items.
            adapter.interfaceBathChoseBean(new TodoDetailedAdapter.interfaceBathChoseBean() {
                @Override
                public void onBathChoseOnclik(List<StandBysChildBean> bathChoseBeans) {
                    if (BathChoseBeans == null) {
                        BathChoseBeans = new ArrayList<>();
                    }
                    if (BathChoseBeans.size() > 0) {
                        BathChoseBeans.clear();
                    }
                    BathChoseBeans.addAll(bathChoseBeans);
                    binding.tvChoseNum.setText("已选择" + BathChoseBeans.size() + "项");
                }
            });
        } else {
            //修改主题颜色
            ThemeBean theme = getTheme();
            if (adapter != null) {
                adapter.setTodoBean(bean);
                adapter.setTeamBean(teamBean);
                adapter.setColor(theme);
            }
        }

    }

    /**
     * Reloads rows, note record and team, keeping each row's check state. It republishes the
     * screen state, refreshes the folder title, compares old and new chunks when the team is
     * unchanged, then stores the new snapshot.
     */
    private void SyncData() {
        noteModel = ModelHelper.getInstance().getNoteModel();
        // Called before the team lookup so the note record always matches the current model's
        // team.
        bean = StandByUntils.getInstance().selectNoteId("", noteModel.getTeam_id());
        if (!StringUtils.isNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
        }
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        List<StandBysChildBean> data = StandByChildUntils.getInstance().selectNoteIdDelete(noteModel.getTeam_id(), "");
        //设置已完成事项
        List<StandBysChildBean> update_setting_done_todo = NoteOperationHelper.getInstance().get_update_setting_done_todo(noteModel.getTeam_id(), data);

        List<ToDoBean> todoList = ConversionBean.getTodoList(update_setting_done_todo, toDoTypeBean.getTheme());
        List<ToDoBean> oldToDoBeans = new ArrayList<>();
        oldToDoBeans.addAll(childBeans);
        // Carries check marks across by id: a row "a" checked before stays checked if "a" is still
        // in the new list, and new ids keep the state given by the conversion. Cost is old count
        // times new count.
        for (int i = 0; i < oldToDoBeans.size(); i++) {
            for (int j = 0; j < todoList.size(); j++) {
                if (oldToDoBeans.get(i).getId().equals(todoList.get(j).getId())) {
                    todoList.get(j).setIscheck(oldToDoBeans.get(i).isIscheck());
                }
            }
        }
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        childBeans.addAll(todoList);
        toDoTypeBean.setChildItems(childBeans);
        // Rebinds the adapter with the new note record, team and theme, or builds it if the list
        // lost its adapter.
        initAdapter();
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        updateFolderView();

        // Copy handed to DataComparisonTodoChunk, so the list it gets is not the one cleared and
        // refilled below.
        List<StandBysChildBean> chunks = new ArrayList<>();
        if (rootChildChunks == null) {
            rootChildChunks = new ArrayList<>();
        }
        chunks.addAll(rootChildChunks);
        //同一团队时对比新旧数据块
        if (root_id.equals(noteModel.getTeam_id())) {
            DataComparisonUtil.DataComparisonTodoChunk(update_setting_done_todo, chunks, bean);

        }
        root_id = noteModel.getTeam_id();
        if (rootChildChunks.size() > 0) {
            rootChildChunks.clear();
        }
        rootChildChunks.addAll(update_setting_done_todo);
    }

    @Override
    public void onDestroyView() {
        // Paired with the register in onActivityCreated, so a recreated view registers again
        // without a duplicate subscription.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Single click handler for the layout, dispatched by view id; batch actions work on
     * BathChoseBeans as last reported by the adapter.
     */
    public void onClick(View v) {
        TodoChunkMoveDialog moveDialog;
        boolean isDone = false;
        switch (v.getId()) {
            case R.id.tvDelete:
                // The confirmation dialog runs the delete only on its success callback.
                DialogUtil.showCommDialog(getActivity(), "删除", "确定删除吗？数据可在回收站中找回。", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        DeleteHttp(BathChoseBeans);
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.Moveing:
                // Moving needs at least one selected chunk, which also guarantees the first
                // element read for the note id below.
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                // Free accounts are stopped before the dialog when the current space is a team,
                // and again when the chosen target is a team.
                if (StringUtils.isNotNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id())
                        && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                moveDialog = new TodoChunkMoveDialog(getActivity());
                moveDialog.setOnItemClickListener(new TodoChunkMoveDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object bean) {
                        if (moveDialog.isShowing()) {
                            moveDialog.dismiss();
                        }
                        // A folder target is handled by MoveToActivity with the selection as JSON;
                        // a note target is moved here through chunks_move.
                        if (bean instanceof FolderBean) {
                            FolderBean folderBean = (FolderBean) bean;
                            if (StringUtils.isNotNull(folderBean.getTeam_id()) && !FolderKeyUtils.user.equals(folderBean.getTeam_id())
                                    && RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_join_team_title_string));
                                // Returning here skips the batch-mode reset at the end of this
                                // callback, so the screen stays in batch mode.
                                return;
                            }
                            // Serialised from a copy of the selection.
                            String data = JSONObject.toJSONString(new ArrayList<>(BathChoseBeans));
                            MoveToActivity.gotoActivity(getActivity(), data, BathChoseBeans.get(0).getNote_id(), 1, folderBean);
                        } else if (bean instanceof StandBysBean) {

                            StandBysBean bathBean = (StandBysBean) bean;
                            if (StringUtils.isNotNull(bathBean.getTeam_id()) && !FolderKeyUtils.user.equals(bathBean.getTeam_id())
                                    && RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                            List<StandBysChildBean> standBysChildBeans = new ArrayList<>();
                            standBysChildBeans.addAll(BathChoseBeans);
                            // Qualified with the fragment because the callback parameter named
                            // bean shadows the field; source team and note come from the current
                            // note record.
                            NoteOperationHelper.getInstance().chunks_move(ToDoWithinBoxFragment.this.bean.getTeam_id(), ToDoWithinBoxFragment.this.bean.getNote_id(), "todo_chunk"
                                    , bathBean
                                    , standBysChildBeans, new NoteOperationHelper.BathNoteCallBack() {
                                        @Override
                                        public void onFinish(List<Object> list, boolean isSuccess) {
                                            if (isSuccess) {
                                                ToastUtil.show("移动成功");
                                            } else {
                                                ToastUtil.show("本地移动成功");
                                            }
                                            // Both remote and local-only results reload the list;
                                            // errors reload too.
                                            SyncData();
                                        }

                                        @Override
                                        public void onError(String error) {
                                            ToastUtil.show(error);
                                            SyncData();
                                        }
                                    });

                        }
                        // Leaves batch mode as soon as a target is chosen, before the move itself
                        // completes.
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setChoseMode(false);
                    }
                });
                moveDialog.show();
                break;
            case R.id.Topping:
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                // Stops at the first chunk whose done flag is "on"; one done chunk blocks pinning
                // the whole selection.
                for (int i = 0; i < BathChoseBeans.size(); i++) {
                    if (BathChoseBeans.get(i).getDone().equals("on")) {
                        isDone = true;
                        break;
                    } else {
                        isDone = false;
                    }
                }

                if (isDone) {
                    ToastUtil.show("已完成事项不可操作置顶，请取消勾选已完成事项后再继续。");
                    return;
                }
                setTopHttp(BathChoseBeans, "on");
                break;
            case R.id.tvLongChoseCancel:
            // Both cancel buttons leave batch mode and clear the adapter's choose mode.
            case R.id.tvCancl:
                adapter.setChoseMode(false);
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                break;
            case R.id.ibSkin:
                //换肤
                SkinDialog skinDialog = new SkinDialog(getActivity(), toDoTypeBean.getTheme());
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isCustom, String color, long bgColor, String selectCircleColor) {
                        // Builds the new theme from the dialog choice; isCustom maps to "on" or
                        // "off", the value the observer checks.
                        ThemeBean themeBean = new ThemeBean();
                        themeBean.setTheme(color);
                        themeBean.setCustom_style(selectCircleColor);
                        themeBean.setCustom_theme(isCustom ? "on" : "off");
                        themeBean.setCustom_bg_color(bgColor);
                        // Saves the theme as this team's assigned to-do setting; a remote or
                        // local-only success applies it to the screen state and adapter, then
                        // reloads. An error leaves the current theme.
                        NoteOperationHelper.getInstance().modify_todo_setting(noteModel.getTeam_id(), themeBean, "assigned_todo_setting", new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object object, boolean isSuccess) {
                                if (isSuccess) {
                                    ToastUtil.show("修改成功");
                                } else {
                                    ToastUtil.show("本地修改成功");
                                }
                                toDoTypeBean.setTheme(themeBean);
                                if (adapter != null) {
                                    adapter.setColor(themeBean);
                                }
                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                SyncData();
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }
                        });
                    }
                });
                // Shows the skin dialog at the bottom of the screen at full width and natural
                // height.
                WindowManager.LayoutParams lp = skinDialog.getWindow().getAttributes();
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                skinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(lp);
                skinDialog.show();
                break;
            case R.id.tvMenu:
                List<MenuItemBean> menuItemBeans = new ArrayList<>();
                menuItemBeans.add(new MenuItemBean("当前便签历史记录", R.mipmap.pt_lsjl, 19));
                // The menu has one entry and is 185dp wide; the selection is matched by its text,
                // so the label and case string must stay equal.
                DialogUtil.ShowRightTopMenuDialog(getActivity(), v, menuItemBeans, Util.dp2px(getActivity(), 185), new DialogUtil.MenuCallBack() {
                    @Override
                    public void onSelectData(MenuItemBean data) {
                        switch (data.getContent()) {
                            case "当前便签历史记录":
                                // Opens history for the current team with an empty note id.
                                HistoryActivity.gotoActivity(getActivity(), noteModel.getTeam_id(), "");
                                break;
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                break;
            case R.id.tvChangeToDoType:
                NoteJudgeUtils.ShowTodoTypeDialog(getActivity(), binding.rlMainLayout, "收集箱", noteModel);
                break;
            case R.id.tvStausDelete:
                // Posting UnLoginStatusChange also reaches this fragment's own handler, which
                // hides the banner.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event delete = new Event();
                delete.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(delete);
                break;
            case R.id.tvNoteMenu:
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
        }
    }

    /**
     * Pins when the flag is "on", otherwise unpins, and picks the matching toasts. Success,
     * local-only success and error all leave batch mode and reload.
     */
    private void setTopHttp(List<StandBysChildBean> bathChoseBeans, String on) {
        List<StandBysChildBean> data = new ArrayList<>();
        data.addAll(bathChoseBeans);
        // Team id comes from bean, so SyncData must have run before this is called.
        NoteOperationHelper.getInstance().chunks_top(bean.getTeam_id(), "todo_chunk", data, on, new NoteOperationHelper.BathChunksCallBack() {
            @Override
            public void onFinish(List<Object> list, boolean isSuccess) {
                if (isSuccess) {
                    ToastUtil.show("on".equals(on) ? "置顶成功" : "取消置顶成功");
                } else {
                    ToastUtil.show("on".equals(on) ? "本地置顶成功" : "本地取消置顶成功");
                }
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setChoseMode(false);
                SyncData();
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setChoseMode(false);
                SyncData();
            }
        });
    }

    private void DeleteHttp(List<StandBysChildBean> strings) {
        List<StandBysChildBean> data = new ArrayList<>();
        data.addAll(strings);
        // Takes the chunk type first, then the team id of the current model; every outcome leaves
        // batch mode and reloads.
        NoteOperationHelper.getInstance().chunks_delete("todo_chunk", noteModel.getTeam_id(), data, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> list, boolean isSuccess) {
                if (isSuccess) {
                    ToastUtil.show("删除成功");
                } else {
                    ToastUtil.show("本地删除成功");
                }
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setChoseMode(false);
                SyncData();

            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setChoseMode(false);
                SyncData();
            }
        });
    }

    /**
     * Asks the host to switch modules by posting an event; the to-do tab returns at once because
     * this page is already showing.
     */
    public void onChangFragment(View v) {
        Event event = new Event();
        switch (v.getId()) {
            case R.id.tvAccount:
                event.setWhat("GoAccount");
                break;
            case R.id.tvToDoNote:
                return;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
                break;
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
                break;
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Runs on the main thread. The keys are checked one after another, not as else-if, and each
     * matching block acts in turn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        String what = event.getWhat();
        if (EventKeyUtils.todo_data_change.equals(what)) {
            // An event with no object data cannot tell which page is active, so it is ignored.
            if (event.getObjectData() == null) {
                return;
            }
            // This fragment becoming the active page reloads it and restores its status-bar
            // colours; any other page marks it hidden.
            if (event.getObjectData() instanceof ToDoWithinBoxFragment) {
                isHidden = false;
                SyncData();
                ShowOnPauseStatusBarColor(false);
            } else {
                isHidden = true;
            }
        }
        // Only the visible page leaves batch mode when a search is cancelled.
        if (event.getWhat().equals("CancelSerach") && !isHidden) {
            adapter.setChoseMode(false);
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("LoginOut")) {
            // Recomputes the banner flag from login state and the dismissed flag, then
            // republishes.
            toDoTypeBean.setShowUnLogin(!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin());
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }

        if (event.getWhat().equals("UnLoginStatusChange")) {
            toDoTypeBean.setShowUnLogin(!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin());
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("NotificationSync")) {
            //红点
            int data = NotificationUntils.getInstance().selectUnRead().size();
            // The badge is hidden when there are no unread notifications and otherwise shows the
            // unread count.
            qBadgeView.hide(data == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        if (event.getWhat().equals("ChangeFolder")) {
            //切换主页顶部文件夹
            if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                binding.tvNoteMenu.setText("全部");
            } else {
                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
                if (folderBean == null) {
                    binding.tvNoteMenu.setText("全部");
                } else {
                    binding.tvNoteMenu.setText(folderBean.getFolder_name());
                }
            }
        }
        if (what.equals("remind_chunk_update")) {
            //提醒修改
            SyncData();

        }
        if ("select_note_team_change".equals(what)) {
            SyncData();
        }
        // Reloads when no model has been stored yet, or when the folder being viewed still matches
        // the folder last shown; the stored copy comes from updateFolderView.
        if (EventKeyUtils.rename_folder.equals(what)) {
            FolderModel noteModel = ModelHelper.getInstance().getNoteModel();
            if (this.noteModel == null) {
                SyncData();
                return;
            }
            if (noteModel.getFolder_id().equals(this.noteModel.getFolder_id())) {
                SyncData();

            }
        }
        if (EventKeyUtils.delete_folder.equals(what) || EventKeyUtils.disband_folder.equals(what)) {
            SyncData();
        }

        // Reloads when the folder or team differ from what was last shown. For an unchanged team
        // space it reloads only if the team record is gone, otherwise it just refreshes the title.
        if ("team_date_change".equals(what)) {
            if (this.noteModel == null) {
                return;
            }
            FolderModel noteModel = ModelHelper.getInstance().getNoteModel();
            if (!noteModel.getFolder_id().equals(this.noteModel.getFolder_id()) || !noteModel.getTeam_id().equals(this.noteModel.getTeam_id())) {
                SyncData();
            } else {
                if (!FolderKeyUtils.user.equals(this.noteModel.getTeam_id())) {
                    ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(this.noteModel.getTeam_id());
                    if (bean == null) {
                        SyncData();
                    } else {
                        updateFolderView();
                    }
                }
            }
        }
        if (what.equals(EventKeyUtils.synchronization_is_completed)) {
            // Ends a spinner left running by onRefresh, then reloads only if this page is visible.
            if (binding.refreshLayout != null && binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh(true);
            }
            if (!isHidden) {
                SyncData();
            }
        }
        if (event.getWhat().equals("ChangeModule")) {
            initBottomView();
        }
    }

    /**
     * Chooses the header title. In personal space: empty folder id, default folder, private
     * folder, or a looked-up folder. In a team space: team name, team default folder, or a
     * looked-up folder. The fallback title is used when a lookup fails.
     */
    private void updateFolderView() {
        // A clone, so later comparisons against this.noteModel see the folder and team as they
        // were when the title was set.
        noteModel = ModelHelper.getInstance().getNoteModel().clone();
        String data = "全部";
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            if (StringUtils.isNull(noteModel.getFolder_id())) {
                data = FolderKeyUtils.user_param;
            } else if (noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                data = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean().getFolder_name();
            } else if (FolderKeyUtils.privacy.equals(noteModel.getFolder_id())) {
                data = "私密";
            } else {
                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                if (folderBean != null) {
                    data = folderBean.getFolder_name();
                }
            }
        } else {
            // An unknown team leaves the fallback title.
            ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (bean != null) {
                if (StringUtils.isNull(noteModel.getFolder_id())) {
                    data = bean.getTeam_name();
                } else if (StringUtils.isNull(noteModel.getFolder_id()) || noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    data = bean.getDefault_folder_setting_bean().getFolder_name();
                } else {
                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                    if (folderBean != null) {
                        data = folderBean.getFolder_name();
                    }
                }
            }
        }
        binding.tvNoteMenu.setText(data);
    }

    /**
     * Team spaces use the team's assigned to-do setting; personal space, an empty team id or a
     * missing team use the user's today to-do setting. Needs noteModel to be set first.
     */
    private ThemeBean getTheme() {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        ThemeBean theme;
        if (!FolderKeyUtils.user.equals(noteModel.getTeam_id()) && !StringUtils.isNull(noteModel.getTeam_id())) {
            ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (bean == null) {
                // The observer also calls this, so a missing team shows this toast on each
                // restyle.
                ToastUtil.show("该团队不存在");
                theme = ThemeUntil.getTheme(getActivity(), userMessageBean.getToday_todo_setting_bean());
            } else {
                theme = ThemeUntil.getTheme(getActivity(), bean.getAssigned_todo_setting_bean());
            }
        } else {
            theme = ThemeUntil.getTheme(getActivity(), userMessageBean.getToday_todo_setting_bean());
        }
        return theme;
    }

    /**
     * Sets the status-bar colour from the current theme. Because setSystemUiVisibility replaces
     * the whole flag set, passing true leaves only the light-status-bar flag, and false reapplies
     * the theme's text flags.
     */
    public void ShowOnPauseStatusBarColor(boolean isChangeLightStatusBar) {
        ThemeBean skinBean = getTheme();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态颜色
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), skinBean)));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), skinBean));
            if (isChangeLightStatusBar) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), skinBean));
            }
        }
    }

    public boolean getParentIsHidden() {
        if (getParentFragment() instanceof ToDoFragment) {
            ToDoFragment todoFrragment = (ToDoFragment) getParentFragment();
            return todoFrragment.isHidden();
        }
        return true;
    }
}
