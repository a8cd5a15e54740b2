package com.solbeto.aiyanote.fragment.todo;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.adapter.TodoWithinExpiredDetailedAdapter;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.FolderModel;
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
import com.solbeto.aiyanote.databinding.FragmentTodoWithinExpiredLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.SkinDialog;
import com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class ToDoWithinExpiredFragment extends Fragment {

    /**
     * Created in onCreateView and read by every other method, so none of them may run before a
     * view exists.
     */
    private FragmentTodoWithinExpiredLayoutBinding binding;
    /**
     * Survives view recreation, unlike the view model. The observer, the adapter callbacks and the
     * batch operations all mutate this same instance and then post it again.
     */
    private ToDoTypeBean toDoTypeBean;
    /**
     * Header views the observer recolors on each theme change. onCreateView appends the menu
     * label, skin button, selection counter and cancel label in that order.
     */
    private List<Object> objectViews;
    /**
     * Arrives through the ViewHelper callback in initBottomView. The NotificationSync handler uses
     * it to show the unread count.
     */
    private QBadgeView qBadgeView;
    private ToDoWithToDayViewModel toDoWithToDayViewModel;

    /**
     * Current folder and team selection. updateFolderView replaces it with a clone, so the event
     * handlers can compare it against the live model in ModelHelper to tell whether the selection
     * changed.
     */
    private FolderModel noteModel;
    /**
     * Written only by SyncData, and only when the selected team id is non-empty and is not
     * FolderKeyUtils.user. It is handed to the adapter on each initAdapter call.
     */
    private ContactManagementBean teamBean;
    private TodoWithinExpiredDetailedAdapter adapter;

    private ArrayList<ToDoBean> childBeans = new ArrayList<>();
    /**
     * The adapter's latest batch selection, replaced as a whole on every selection change. Delete
     * and close both read it.
     */
    private List<StandBysChildBean> BathChoseBeans = new ArrayList<>();
    private int SucceeNum = 0;
    private String defaultTheme = "theme8";
    private String themeKey = KeyUtil.ToDo_Within_Expired_Theme;
    private boolean isHidden = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_within_expired_layout, container, false);

        // Must run before the rest of setup: it puts the shared bottom bar into llBottmlayout, and
        // the badge view comes back through the callback.
        initBottomView();
        // The bean is reused if the fragment already had one, but each new view starts outside
        // batch mode.
        if (toDoTypeBean == null) {
            toDoTypeBean = new ToDoTypeBean();
        }
        toDoTypeBean.setBath(false);
        // getTheme on the next line reads the team id from noteModel, so noteModel has to be
        // loaded first.
        noteModel = ModelHelper.getInstance().getNoteModel();
        ThemeBean themeBean = getTheme();
        toDoTypeBean.setTheme(themeBean);

        // Today's date in yyyy-MM-dd form is the cutoff passed to getExpiredBeans. The same format
        // is used in SyncData.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = Calendar.getInstance().getTime();
        String str = formatter.format(curDate);
        List<ToDoBean> BathList;
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        if (childBeans.size() > 0)
            childBeans.clear();
        BathList = StandByChildUntils.getInstance().getExpiredBeans(str, noteModel);
        // The banner shows only when the user is logged out and has not dismissed it with
        // tvStausDelete. Being logged in, or having set the hidden flag, gives false.
        boolean ShowUnlogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin() ? true : false;
        toDoTypeBean.setShowUnLogin(ShowUnlogin);
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        if (childBeans.size() > 0)
            childBeans.clear();
        // The freshly queried expired items become the list contents, with no check state carried
        // over, unlike in SyncData.
        childBeans.addAll(BathList);
        toDoTypeBean.setChildItems(childBeans);
        // setValue runs synchronously on the main thread. The observer registered below still
        // receives this value, because LiveData hands its latest value to an observer when it
        // becomes active.
        toDoWithToDayViewModel = new ToDoWithToDayViewModel();
        toDoWithToDayViewModel.getToDo().setValue(toDoTypeBean);

        // The layout dispatches its clicks to onClick and onChangFragment on this fragment through
        // the expiredToDo variable.
        binding.setExpiredToDo(this);
        binding.setToDayViewMode(toDoWithToDayViewModel);

        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        // Only these four views are tinted by the observer. Any other header view keeps its layout
        // colors.
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);

        // Runs for every setValue or postValue while the view lifecycle is at least started.
        // Several postValue calls made before dispatch collapse into one callback with the last
        // value.
        toDoWithToDayViewModel.getToDo().observe(getViewLifecycleOwner(), new Observer<ToDoTypeBean>() {
            @Override
            public void onChanged(ToDoTypeBean toDoTypeBean) {
                LogUtil.i("toDoTypeBean=====" + JSONObject.toJSONString(toDoTypeBean));
                // Night mode uses fixed colors, black text and an untinted menu icon. themeBean
                // stays null here and is passed as null to the ThemeUntil status-bar helpers
                // below.
                boolean isNight = SPUtil.getBoolean(KeyUtil.isNight);
                ThemeBean themeBean = null;
                if (isNight) {
                    //夜间模式
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                    int titlecolor = getActivity().getResources().getColor(R.color.white);
                    for (Object object : objectViews) {
                        if (object instanceof TextView) {
                            TextView textView = (TextView) object;
                            if (textView.getId() == R.id.tvNoteMenu) {
                                // mutate gives this view its own drawable state, so clearing or
                                // setting a color filter does not change other users of the same
                                // resource. setBounds is needed because setCompoundDrawables does
                                // not size the drawable.
                                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                if (drawable != null) {
                                    drawable.setColorFilter(null);// 原图
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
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
                    //日间模式
                    themeBean = getTheme();
                    int titlecolor;
                    // A custom theme tints the header black only when custom_style is "black"; any
                    // other style, including an empty one, tints it white. A non-custom theme
                    // leaves icons untinted with black text.
                    if (!Util.isLocal(themeBean.getCustom_theme()) && themeBean.getCustom_theme().equals("on")) {
                        for (Object object : objectViews) {
                            if (!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")) {
                                if (object instanceof TextView) {
                                    TextView textView = (TextView) object;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    if (textView.getId() == R.id.tvNoteMenu) {
                                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                        if (drawable != null) {
                                            drawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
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
                                        LogUtil.i("图片是否为空============" + (drawable != null));
                                        if (drawable != null) {
                                            drawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable, null, null, null);
                                        }
                                    }
                                } else if (object instanceof ImageView) {
                                    ((ImageView) object).setColorFilter(getActivity().getResources().getColor(R.color.white));
                                }
                            }
                        }
                    } else {
                        for (Object object : objectViews) {
                            if (object instanceof TextView) {
                                TextView textView = (TextView) object;
                                if (textView.getId() == R.id.tvNoteMenu) {
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                    if (drawable != null) {
                                        drawable.setColorFilter(null);// 原图
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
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
                    titlecolor = Color.parseColor(themeBean.getTitlecolor());
                    // The header takes the theme's title color and the page body its content
                    // color. Color.parseColor throws IllegalArgumentException on a malformed color
                    // string.
                    binding.rlMainLayout.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
                    binding.clRootLayout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
                }
                //待办长按
                Event event1 = new Event();
                // The current batch flag is broadcast on every repaint, not only when it changes.
                event1.setWhat("ToDoLong");
                event1.setBooleanData(toDoTypeBean.isBath());
                EventBus.getDefault().post(event1);

                if (!isHidden && !getParentIsHidden() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getActivity().getWindow();
                    // 允许绘制状态栏背景
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), themeBean)));
                    window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), themeBean));
                }
                // The batch action bar is shown exactly while batch mode is on.
                binding.llMoreChose.setVisibility(toDoTypeBean.isBath() ? View.VISIBLE : View.GONE);

                binding.rlUnLogin.setVisibility(toDoTypeBean.isShowUnLogin() ? View.VISIBLE : View.GONE);
                if (toDoTypeBean.isShowUnLogin()) {
                    // The last two characters of this prompt become the link. For a 20-character
                    // text the span covers positions 18 to 20.
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    String text = binding.tvStatus.getText().toString();
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(text);
                    // Clicking the span opens LoginActivity. updateDrawState colors the link blue
                    // without an underline.
                    stringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            LoginActivity.gotoActivity(getActivity());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));//设置字体颜色
                            ds.setUnderlineText(false);  //去除默认下划线
                        }
                    }, text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(stringBuilder);
                    // ClickableSpan receives taps only with LinkMovementMethod set. The
                    // transparent highlight hides the press background.
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
                }
            }
        });
        return binding.getRoot();
    }


    private void initBottomView() {
        // Also called again on the ChangeModule event, which rebuilds the bar and replaces
        // qBadgeView through the callback.
        ViewHelper.addMainBottomView(getActivity(), binding.vMask, binding.llBottmlayout, "待办", new ViewHelper.addMainModelViewCallBack() {
            @Override
            public void getQBadgeView(QBadgeView qBadgeView) {
                ToDoWithinExpiredFragment.this.qBadgeView = qBadgeView;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is null when no view was ever created, and then there is no bottom bar to
        // remove.
        if (binding != null) {
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView, so each created view holds
        // exactly one registration.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {

        isHidden = false;

        // Logged-out users only reload locally, and the spinner stops at once. Logged-in users
        // start a full sync. While a sync is already loading, the handler returns and leaves the
        // spinner running; the synchronization_is_completed handler finishes it.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!RoleCheckUtil.isLogin()) {
                    SyncData();
                    refreshLayout.finishRefresh();
                } else {
                    if (DataSyncUtil.getInstance().isLoading()) {
                        return;
                    }
                    // onSuccess does nothing because the list is reloaded by the
                    // synchronization_is_completed event. Only a failure message is shown here.
                    DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailed(String msg) {
                            ToastUtil.show(msg);
                        }

                        @Override
                        public void onProgress(float progress, String progress_text) {
                        }
                    });
                }
            }
        });
        initAdapter();
        binding.trb.setupWith(getActivity(), binding.target);
        binding.trb.setRelated_views(binding.ibSkin, binding.tvChangeToDoType);
        // Sets the header label and the visibility of binding.trb from the current selection.
        updateFolderView();
    }

    private void onRefreshData() {
        // Fetches recent to-do chunks for the current team and reloads locally whether the fetch
        // succeeds or fails. The flag passed to finishRefresh reports which one happened.
        NoteOperationHelper.getInstance().recent_todo_chunks(noteModel.getTeam_id(), new NoteOperationHelper.MultipleToDoChunkCallBack() {
            @Override
            public void onFinish(List<StandBysChildBean> toDoBeans, long max_update_at) {
                SyncData();
                binding.refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                SyncData();
                binding.refreshLayout.finishRefresh(false);
            }
        });
    }

    private void initAdapter() {
        if (adapter == null || binding.rvNotes.getAdapter() == null) {
            // The adapter is created once per view. Later calls only push the current team and
            // theme into it.
            adapter = new TodoWithinExpiredDetailedAdapter(getActivity(), childBeans, toDoTypeBean.getTheme());
            // teamBean may still be null here, before SyncData has run or when the personal space
            // is selected.
            adapter.setTeamBean(teamBean);

            adapter.showEmptyView(true);
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvNotes.setAdapter(adapter);

            adapter.InterfaceOperation(new TodoWithinExpiredDetailedAdapter.InterfaceOperation() {
                @Override
                public void onItemOperation(String what, Object object) {
                    // Only a "Bath" operation with a Boolean payload switches batch mode. Every
                    // operation, this one included, ends with a reload.
                    if (what.equals("Bath") && object instanceof Boolean) {
                        boolean IsBath = (boolean) object;
                        toDoTypeBean.setBath(IsBath);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    }
                    SyncData();
                }
            });
            adapter.onBathListener(new TodoWithinExpiredDetailedAdapter.onBathListener() {
                @Override
                public void onItemBathonClick(String Id, List<StandBysChildBean> BathList) {

                    // The adapter sends its whole current selection each time, so the list is
                    // replaced rather than merged. With 3 chosen rows the counter reads 已选择3项.
                    if (BathChoseBeans == null) {
                        BathChoseBeans = new ArrayList<>();
                    }
                    if (BathChoseBeans.size() > 0) {
                        BathChoseBeans.clear();
                    }
                    BathChoseBeans.addAll(BathList);
                    binding.tvChoseNum.setText("已选择" + BathChoseBeans.size() + "项");
                }
            });
        } else {
            ThemeBean themeBean = getTheme();
            if (adapter != null) {
                adapter.setTeamBean(teamBean);
                adapter.setTheme(themeBean);
            }
        }
    }

    private void SyncData() {
        // Re-reads the selection first, because events may have switched folder or team since the
        // last load.
        noteModel = ModelHelper.getInstance().getNoteModel();
        if (!StringUtils.isNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id()))
            teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = Calendar.getInstance().getTime();
        String str = formatter.format(curDate);
        List<ToDoBean> BathList;
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        BathList = StandByChildUntils.getInstance().getExpiredBeans(str, noteModel);
        // Snapshot of the previous rows. A fresh row with the same id inherits its check flag. For
        // example, if A was checked before and A and B are now expired, A stays checked and B
        // keeps the flag it was loaded with.
        List<ToDoBean> CopyChildBeans = new ArrayList<>();
        CopyChildBeans.addAll(childBeans);
        for (int i = 0; i < CopyChildBeans.size(); i++) {
            for (int j = 0; j < BathList.size(); j++) {
                if (CopyChildBeans.get(i).getId().equals(BathList.get(j).getId())) {
                    BathList.get(j).setIscheck(CopyChildBeans.get(i).isIscheck());
                }
            }
        }
        // The list is refilled in place only after the flags are copied, since the copy loop reads
        // the old rows.
        if (childBeans.size() > 0)
            childBeans.clear();
        childBeans.addAll(BathList);
        toDoTypeBean.setChildItems(childBeans);
        // With an adapter already attached this only pushes the current team and theme into it. If
        // the RecyclerView lost its adapter, a new one is built.
        initAdapter();
        // postValue makes the observer repaint with the reloaded items.
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        updateFolderView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibSkin:
                // The dialog opens on the current theme. The user's choice is sent as a new
                // ThemeBean under the "expired_todo_setting" key.
                SkinDialog skinDialog = new SkinDialog(getActivity(), toDoTypeBean.getTheme());
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean custom_theme, String selectTheme, long custom_bg_color, String text_style) {
                        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                        ThemeBean themeBean = new ThemeBean();
                        themeBean.setTheme(selectTheme);
                        themeBean.setCustom_style(text_style);
                        themeBean.setCustom_theme(custom_theme ? "on" : "off");
                        themeBean.setCustom_bg_color(custom_bg_color);
                        //修改网络
                        NoteOperationHelper.getInstance().modify_todo_setting(noteModel.getTeam_id(), themeBean, "expired_todo_setting", new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object bean, boolean b) {
                                // b is true when the server accepted the change and false when it
                                // was only stored locally. In both cases the new theme is applied
                                // to the bean, the adapter and the screen.
                                if (b == true) {
                                    ToastUtil.show("修改成功");
                                } else {
                                    ToastUtil.show("本地修改成功");
                                }
                                toDoTypeBean.setTheme(themeBean);
                                if (adapter != null)
                                    adapter.setTheme(themeBean);
                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                SyncData();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });
                // The dialog is anchored to the bottom edge and spans the full width, with its
                // height set by its content.
                WindowManager.LayoutParams params = skinDialog.getWindow().getAttributes();
                // 设置属性
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                skinDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(params);
                skinDialog.show();
                break;
            case R.id.tvCancl:
            case R.id.tvLongChoseCancel:
                // Both cancel controls clear the adapter's selection and leave batch mode.
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                break;
            case R.id.tvChangeToDoType:
                // Opens the to-do type picker below the header with the literal type 过去 and the
                // current selection.
                NoteJudgeUtils.ShowTodoTypeDialog(getActivity(), binding.rlMainLayout, "过去", noteModel);
                break;
            case R.id.tvDelete:
                // Nothing is deleted until the user confirms. Cancelling the dialog leaves the
                // selection and batch mode unchanged.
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
            case R.id.tvFangQi:
                // An empty selection only shows a toast. Otherwise the close chain starts at index
                // 0 and runs through every selected item.
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                Repeatedjudge(0, BathChoseBeans);
                break;
            case R.id.tvStausDelete:
                // The hidden flag is stored on the application, and the broadcast makes every
                // listening page, this one included, recompute its banner.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event = new Event();
                event.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event);
                break;
            case R.id.tvNoteMenu:
                Event event1 = new Event();
                event1.setWhat("ShowAccount");
                EventBus.getDefault().post(event1);
                break;
        }
    }

    private void DeleteHttp(List<StandBysChildBean> BathChoseBeans) {
        // A copy of the selection is sent, so later changes to BathChoseBeans during the request
        // do not change what is deleted.
        List<StandBysChildBean> childBeansList = new ArrayList<>(BathChoseBeans);
        NoteOperationHelper.getInstance().chunks_delete("todo_chunk", noteModel.getTeam_id(), childBeansList, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> objects, boolean IsNetwork) {
                // IsNetwork tells a server delete from a local-only one. Success and error both
                // leave batch mode and reload.
                if (IsNetwork) {
                    ToastUtil.show("删除成功");
                } else {
                    ToastUtil.show("本地删除成功");
                }
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            }
        });
    }

    public void onChangFragment(View view) {
        Event event = new Event();
        // Each tab id maps to a navigation event for the host. The to-do tab returns without
        // posting, since this page already belongs to it.
        switch (view.getId()) {
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
                break;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
                break;
            case R.id.tvToDoNote:
                return;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvAccount:
                event.setWhat("GoAccount");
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Runs on the main thread, so it may touch views directly.
        if (event == null)
            return;
        String what = event.getWhat();
        // The payload names the to-do page now being shown. An event with no payload is ignored
        // and isHidden stays as it was.
        if (EventKeyUtils.todo_data_change.equals(what)) {
            if (event.getObjectData() == null) {
                return;
            }
            // This page became visible, so it reloads and repaints the status bar with the theme's
            // text colors.
            if (event.getObjectData() instanceof ToDoWithinExpiredFragment) {
                isHidden = false;
                SyncData();
                ShowOnPauseStatusBarColor(false);
            } else {
                isHidden = true;
            }
        }
        // Only the visible page leaves batch mode. A hidden page keeps its selection.
        if (event.getWhat().equals("CancelSerach")) {
            if (!isHidden) {
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            }
        }
        // Logging out and dismissing the banner both recompute the banner flag by the same rule as
        // onCreateView.
        if (event.getWhat().equals("LoginOut")) {
            boolean ShowUnLogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
            toDoTypeBean.setShowUnLogin(ShowUnLogin);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            boolean ShowUnLogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
            toDoTypeBean.setShowUnLogin(ShowUnLogin);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("NotificationSync")) {
            // The badge is hidden when there are no unread notifications and otherwise shows their
            // count. It relies on qBadgeView having arrived from initBottomView.
            int size = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(size == 0 ? true : false);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        if (event.getWhat().equals("ChangeFolder")) {
            // An empty stored folder id, or an id with no matching folder row, shows 全部 in place
            // of a folder name.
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
            SyncData();
        }
        if ("select_note_team_change".equals(what)) {
            SyncData();
        }
        //重命名文件夹
        if (EventKeyUtils.rename_folder.equals(what)) {
            // folderModel is the live selection and noteModel the clone taken at the last load.
            // The page reloads only when the renamed folder is the one it shows, or when no
            // selection is loaded yet.
            FolderModel folderModel = ModelHelper.getInstance().getNoteModel();
            if (noteModel == null) {
                SyncData();
                return;
            }
            if (folderModel.getFolder_id().equals(noteModel.getFolder_id())) {
                SyncData();
            }
        }
        //删除文件夹
        if (EventKeyUtils.delete_folder.equals(what) || EventKeyUtils.disband_folder.equals(what)) {
            SyncData();
        }
        //变化团队
        if ("team_date_change".equals(what)) {
            // Nothing has been loaded yet, so there is no selection to compare.
            if (noteModel == null)
                return;
            FolderModel folderModel = ModelHelper.getInstance().getNoteModel();
            // A changed folder or team means different items, so the page does a full reload.
            if (!folderModel.getFolder_id().equals(noteModel.getFolder_id()) || !folderModel.getTeam_id().equals(noteModel.getTeam_id())) {
                SyncData();
                return;
            }
            // For the same team, a vanished team row also triggers a reload. If the row still
            // exists, only the header label is refreshed.
            if (!FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
                ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
                if (teamBean == null) {
                    SyncData();
                    return;
                }
                updateFolderView();
            }
        }
        //同步完成
        if (what.equals(EventKeyUtils.synchronization_is_completed)) {
            // The spinner is stopped even for a hidden page, because a pull-to-refresh may have
            // started the sync. Only the visible page reloads its data.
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

    public void ShowOnPauseStatusBarColor(boolean isDark) {
        // isDark true forces SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. false uses the theme's own flags, as
        // the observer does.
        ThemeBean themeBean = getTheme();
        // 5.0以上版本修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // 允许绘制状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), themeBean)));
            if (isDark) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), themeBean));
            }
        }
    }

    private void Repeatedjudge(int index, List<StandBysChildBean> BathList) {
        // index must be in [0, size) or get throws. Each step hands index + 1 back here until the
        // last item, so 3 local items run 0, 1, 2, and the step at 2 finishes the batch.
        StandBysChildBean ChildBean = BathList.get(index);
        //成功后更新数据
        String constantDay = CalendarUtil.getNextConstantDay(ChildBean);
        // An empty next constant day, or one CalendarUtil says is exceeded, closes the item
        // outright. Otherwise setConstant records this occurrence and moves the item on.
        if (Util.isLocal(constantDay) || CalendarUtil.isExceed(ChildBean, constantDay)) {
            BathToFangQi(index, BathList);
        } else {
            setConstant(index, constantDay, BathList);
        }
    }

    private void setConstant(int index, String constantDay, List<StandBysChildBean> BathList) {
        // The original is updated in place, and a clone records this occurrence as a separate
        // closed chunk.
        StandBysChildBean childBean = BathList.get(index);
        if (childBean == null)
            return;
        String userDoer_id = RoleCheckUtil.getUserDoer_id();
        String userNickName = RoleCheckUtil.getUserNickname();
        String userName = RoleCheckUtil.getUserName();
        //获取目前的标签数据
        StandBysChildBean standBysChildBean = childBean.clone();
        // Clearing id and server id and taking a fresh chunk id gives the copy its own identity.
        // It ends with done off, closed on and done_at now.
        standBysChildBean.setId(null);
        standBysChildBean.setDone("on");
        standBysChildBean.setServer_id("");
        standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        standBysChildBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        standBysChildBean.setDone("off");
        standBysChildBean.setClosed("on");

        childBean.setDoer_id(userDoer_id);
        childBean.setDoer_nickname(userNickName);
        childBean.setDoer_username(userName);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The copy's create_at is built from its constant_at date plus the current hour, minute
        // and second. timeMillis is that Calendar's getTimeInMillis times 1000.
        long timeMillis = 0;
        try {
            // A parse failure or a null date leaves timeMillis at 0, and create_at then stays as
            // cloned.
            Date parseDate = sdf.parse(standBysChildBean.getConstant_at());
            if (parseDate != null) {
                Calendar instance = Calendar.getInstance();
                int hourOfDay = instance.get(Calendar.HOUR_OF_DAY);
                int minute = instance.get(Calendar.MINUTE);
                int second = instance.get(Calendar.SECOND);

                instance.setTime(parseDate);
                instance.set(Calendar.HOUR_OF_DAY, hourOfDay);
                instance.set(Calendar.MINUTE, minute);
                instance.set(Calendar.SECOND, second);
                timeMillis = instance.getTimeInMillis() * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtil.i("Constant_at========" + timeMillis);
        if (timeMillis > 0) {
            standBysChildBean.setCreate_at(timeMillis);
        }
        // The parent note supplies the server id checks and the body of the network request.
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id());
        if (standBysBean == null)
            return;
        List<StandBysChildBean> newChunks = new ArrayList<>();
        List<StandBysChildBean> updateChunks = new ArrayList<>();
        List<StandBysChildBean> deleteChunks = new ArrayList<>();
        // Exceeded or empty: the original is marked deleted and goes into deleteChunks. Otherwise
        // it moves to constantDay and goes into updateChunks. Either way the copy goes into
        // newChunks.
        if (Util.isLocal(constantDay) || CalendarUtil.isExceed(childBean, constantDay)) {
            childBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            deleteChunks.add(childBean);
        } else {
            childBean.setConstant_at(constantDay);
            updateChunks.add(childBean);
        }
        newChunks.add(standBysChildBean);

        // Items without a server id, and items whose note has none, are saved only locally, with
        // the alarm updated when Util.isVips is false. This holds for both Util.isVip branches.
        if (!Util.isVip()) {
            if (Util.isLocal(childBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(standBysChildBean);
                StandByChildUntils.getInstance().insert(childBean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(childBean);
                }
                int finalindex = index + 1;
                if (finalindex == BathList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex, BathList);
                return;
            } else if (Util.isLocal(standBysBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(standBysChildBean);
                StandByChildUntils.getInstance().insert(childBean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(childBean);
                }
                int finalindex = index + 1;
                if (finalindex == BathList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex, BathList);
                return;
            } else {
                // Non-VIP items that exist on the server are saved locally, and a Constant_at
                // marker is appended to standbyString2 when the date moved.
                if (Util.isLocal(constantDay) || CalendarUtil.isExceed(childBean, constantDay)) {
                } else {
                    List<String> statusConversion = ConversionBean.StatusConversion(childBean.getStandbyString2());
                    statusConversion.add("Constant_at");
                    childBean.setStandbyString2(JSONObject.toJSONString(statusConversion));
                }
                StandByChildUntils.getInstance().insert(childBean);
                StandByChildUntils.getInstance().insert(standBysChildBean);
                int finalindex = index + 1;
                if (finalindex == BathList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex, BathList);
                return;
            }

        } else {
            if (Util.isLocal(childBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(standBysChildBean);
                StandByChildUntils.getInstance().insert(childBean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(childBean);
                }
                int finalindex = index + 1;
                if (finalindex == BathList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex, BathList);
                return;
            } else if (Util.isLocal(standBysBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(standBysChildBean);
                StandByChildUntils.getInstance().insert(childBean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(childBean);
                }
                int finalindex = index + 1;
                if (finalindex == BathList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex, BathList);
                return;
            } else {
                // The request carries the parent note with the new, updated and deleted chunk
                // lists built above.
                HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateStandbyNotes(standBysBean, newChunks, updateChunks, deleteChunks), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject Object = JSONObject.parseObject(result);
                        String code = Object.getString("code");
                        String msg = Object.getString("msg");
                        // On OperationSuccess the pending markers on the updated chunks are
                        // cleared and the chunks saved. The returned update_at is stamped on each
                        // new chunk.
                        if (code.equals("OperationSuccess")) {
                            long update_at = Object.getLong("update_at");
                            for (int i = 0; i < updateChunks.size(); i++) {
                                updateChunks.get(i).setStandbyString2("");
                            }
                            StandByChildUntils.getInstance().insertInTx(updateChunks);
                            // Server ids are matched to newChunks by position: the i-th id becomes
                            // both chunk id and server id of the i-th new chunk.
                            JSONArray new_chunk_ids = (JSONArray) JSON.parse(Object.getString("new_chunk_ids"));
                            for (int i = 0; i < new_chunk_ids.size(); i++) {
                                newChunks.get(i).setChunk_id((String) new_chunk_ids.get(i));
                                newChunks.get(i).setNote_id(childBean.getNote_id());
                                newChunks.get(i).setServer_id((String) new_chunk_ids.get(i));
                                newChunks.get(i).setUpdate_at(update_at);
                                StandByChildUntils.getInstance().insert(newChunks.get(i));
                            }
                            //修改当前包
                            StandByChildUntils.getInstance().insert(childBean);
                            int finalindex = index + 1;
                            if (finalindex == BathList.size()) {
                                toDoTypeBean.setBath(false);
                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                adapter.setCancel();
                                SyncData();
                                return;
                            }
                            Repeatedjudge(finalindex, BathList);
                        } else {
                            // Any other code takes the same local fallback as onFailed: the marker
                            // when the date moved, local saves, and the alarm update.
                            if (Util.isLocal(constantDay) || CalendarUtil.isExceed(childBean, constantDay)) {
                            } else {
                                List<String> statusConversion = ConversionBean.StatusConversion(childBean.getStandbyString2());
                                statusConversion.add("Constant_at");
                                childBean.setStandbyString2(JSONObject.toJSONString(statusConversion));
                            }
                            StandByChildUntils.getInstance().insert(childBean);
                            StandByChildUntils.getInstance().insert(standBysChildBean);
                            if (!Util.isVips()) {
                                SetAlarmTimer.UpdateStandBy(childBean);
                            }
                            int finalindex = index + 1;
                            if (finalindex == BathList.size()) {
                                toDoTypeBean.setBath(false);
                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                adapter.setCancel();
                                SyncData();
                                return;
                            }
                            Repeatedjudge(finalindex, BathList);
                            return;
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (Util.isLocal(constantDay) || CalendarUtil.isExceed(childBean, constantDay)) {
                        } else {
                            List<String> statusConversion = ConversionBean.StatusConversion(childBean.getStandbyString2());
                            statusConversion.add("Constant_at");
                            childBean.setStandbyString2(JSONObject.toJSONString(statusConversion));
                        }
                        StandByChildUntils.getInstance().insert(childBean);
                        StandByChildUntils.getInstance().insert(standBysChildBean);
                        if (!Util.isVips()) {
                            SetAlarmTimer.UpdateStandBy(childBean);
                        }
                        int finalindex = index + 1;
                        if (finalindex == BathList.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                            return;
                        }
                        Repeatedjudge(finalindex, BathList);
                        return;
                    }
                });
            }
        }
    }

    /**
     * Closes the selected item at finalindex and passes the next index to Repeatedjudge; after the
     * last one it leaves batch mode and reloads. An index equal to the list size finishes the
     * batch at once without touching any item.
     */
    private void BathToFangQi(int finalindex, List<StandBysChildBean> BathList) {
        if (finalindex == BathList.size()) {
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            adapter.setCancel();
            SyncData();
            return;
        }
        // When the index equals the size, the batch has already finished above, so get here is
        // always in range.
        StandBysChildBean bean = BathList.get(finalindex);
        String userDoer_id = RoleCheckUtil.getUserDoer_id();
        String userNickName = RoleCheckUtil.getUserNickname();
        String userName = RoleCheckUtil.getUserName();
        // Closing sets done off and closed on, stamps done_at now, and records the current user as
        // doer.
        bean.setDone("off");
        bean.setClosed("on");
        bean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setDoer_id(userDoer_id);
        bean.setDoer_nickname(userNickName);
        bean.setDoer_username(userName);
        // Only VIP users with an item already on the server send a request. Everything else is
        // saved locally.
        if (Util.isVip() && !Util.isLocal(bean.getServer_id())) {
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoUpdate(bean), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String result) {
                    JSONObject Object = JSONObject.parseObject(result);
                    String code = Object.getString("code");
                    String msg = Object.getString("msg");
                    // Any code other than OperationSuccess takes the same local fallback as a failed
                    // request.
                    if (code.equals("OperationSuccess")) {
                        // The server has the change, so no pending markers remain.
                        bean.setStandbyString2("");
                        StandByChildUntils.getInstance().insert(bean);
                        int finalindex1 = finalindex + 1;
                        if (finalindex1 == BathList.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                            return;
                        }
                        Repeatedjudge(finalindex1, BathList);
                    } else {
                        onFailed(msg);
                    }
                }

                @Override
                public void onFailed(String message) {
                    // An update marker is appended so a later sync can resend the change. The
                    // chain continues either way.
                    List<String> statusConversion = ConversionBean.StatusConversion(bean.getStandbyString2());
                    statusConversion.add("update");
                    bean.setStandbyString2(JSONObject.toJSONString(statusConversion));
                    StandByChildUntils.getInstance().insert(bean);
                    int finalindex1 = finalindex + 1;
                    if (finalindex1 == BathList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                        return;
                    }
                    Repeatedjudge(finalindex1, BathList);
                }
            });
        } else {
            // The "update" marker is added only for items with a server id, so sync sends the
            // change later.
            if (!Util.isLocal(bean.getServer_id())) {
                List<String> statusConversion = ConversionBean.StatusConversion(bean.getStandbyString2());
                statusConversion.add("update");
                bean.setStandbyString2(JSONObject.toJSONString(statusConversion));
            }
            // Saved whether or not the marker was added, so the close takes effect locally at
            // once.
            StandByChildUntils.getInstance().insert(bean);
            int nextindex = finalindex + 1;
            if (nextindex == BathList.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
                return;
            }
            Repeatedjudge(nextindex, BathList);
        }
    }

    private void updateFolderView() {
        // A clone, so later changes to the model held by ModelHelper do not alter noteModel, which
        // the event handlers compare against it.
        noteModel = ModelHelper.getInstance().getNoteModel().clone();
        // In the personal space binding.trb is hidden. The label is user_param for no folder, the
        // user's default folder name, 私密 for the privacy folder, a folder's own name, or 全部 when
        // that folder row is missing.
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            binding.trb.setVisibility(View.GONE);
            if (StringUtils.isNull(noteModel.getFolder_id())) {
                binding.tvNoteMenu.setText(FolderKeyUtils.user_param);
                return;
            }
            if (noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {//用户默认标签
                UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                FolderSettingBean folder_bean = userMessageBean.getDefault_folder_setting_bean();
                binding.tvNoteMenu.setText(folder_bean.getFolder_name());
            } else if (FolderKeyUtils.privacy.equals(noteModel.getFolder_id())) {//私密笔记本
                binding.tvNoteMenu.setText("私密");
            } else {//用户普通文件夹
                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                if (folderBean == null) {
                    binding.tvNoteMenu.setText("全部");
                    return;
                }
                binding.tvNoteMenu.setText(folderBean.getFolder_name());
            }
            return;
        }
        // In a team, binding.trb is shown only when RoleCheckUtil.isFree is true.
        if (RoleCheckUtil.isFree()) {
            binding.trb.setVisibility(View.VISIBLE);
        } else {
            binding.trb.setVisibility(View.GONE);
        }
        // A missing team row shows 全部. With no folder selected, the label is the team name.
        ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
        if (teamBean == null) {
            binding.tvNoteMenu.setText("全部");
            return;
        }
        if (StringUtils.isNull(noteModel.getFolder_id())) {
            binding.tvNoteMenu.setText(teamBean.getTeam_name());
            return;
        } else {
            if (!StringUtils.isNull(noteModel.getFolder_id())) {
                // A folder id containing the default-folder key uses the team's default folder
                // name. Other ids look up the folder row, falling back to 全部.
                if (noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {//用户默认标签
                    FolderSettingBean folder_bean = teamBean.getDefault_folder_setting_bean();
                    binding.tvNoteMenu.setText(folder_bean.getFolder_name());
                } else {//用户普通文件夹
                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                    if (folderBean == null) {
                        binding.tvNoteMenu.setText("全部");
                        return;
                    }
                    binding.tvNoteMenu.setText(folderBean.getFolder_name());
                }
            }
        }
    }

    private ThemeBean getTheme() {
        // noteModel must be set before this call, since its team id picks the settings source.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        ThemeBean themeBean = null;
        // A non-empty team id other than FolderKeyUtils.user uses the team's expired to-do
        // setting.
        if (!FolderKeyUtils.user.equals(noteModel.getTeam_id()) && !StringUtils.isNull(noteModel.getTeam_id())) {
            ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            // A team id with no stored team shows a toast and takes the theme from the user's
            // today to-do setting.
            if (teamBean == null) {
                ToastUtil.show("该团队不存在");
                themeBean = ThemeUntil.getTheme(getActivity(), userMessageBean.getToday_todo_setting_bean());
            } else {
                themeBean = ThemeUntil.getTheme(getActivity(), teamBean.getExpired_todo_setting_bean());
            }
        } else {
            themeBean = ThemeUntil.getTheme(getActivity(), userMessageBean.getExpired_todo_setting_bean());
        }
        return themeBean;
    }

    public boolean getParentIsHidden() {
        if (getParentFragment() instanceof ToDoFragment) {
            return ((ToDoFragment) getParentFragment()).isHidden();
        }
        return true;
    }
}
