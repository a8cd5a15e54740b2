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

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.adapter.TodoWithinCompletedDetailedAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.ToDoTypeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinCompletedLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.SkinDialog;
import com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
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
 * 最近完成
 */
public class ToDoWithinCompletedFragment extends Fragment {
    /**
     * Inflated in onCreateView and read by every other method, so none of them may run before the
     * view exists.
     */
    private FragmentTodoWithinCompletedLayoutBinding binding;
    /**
     * A new instance is made in each onCreateView; the observer on its LiveData is bound to the
     * view lifecycle.
     */
    private ToDoWithToDayViewModel toDoWithToDayViewModel;
    /**
     * The single mutable state object of the page. Handlers change one field and post the same
     * instance again, so the observer always sees every current field together.
     */
    private ToDoTypeBean toDoTypeBean;
    /**
     * Holds a reference to childBeans, so SyncData refills that list in place instead of handing
     * the adapter a new one.
     */
    private TodoWithinCompletedDetailedAdapter adapter;
    private ArrayList<ToDoBean> childBeans = new ArrayList<>();
    /**
     * The current multi-selection reported by the adapter. It is replaced as a whole on each
     * report and is what the delete button removes.
     */
    private List<StandBysChildBean> BathChoseBeans = new ArrayList<>();
    private List<Object> objectViews;//需要修改状态的控件，在初次打开和更改皮肤的时候，都需要切换显示样式
    /**
     * Filled by the ViewHelper callback in initBottomView; the NotificationSync handler writes the
     * unread count into it.
     */
    private QBadgeView qBadgeView;

    private int SucceeNum = 0;
    /**
     * Both bounds start at 0, so the first query in onCreateView runs with 0 and 0. SyncData then
     * fills in the default range, and the date dialog can overwrite both bounds.
     */
    private long Start_Time = 0;//当前时间段开始时间戳
    private long End_Time = 0;//当前时间段结束时间戳

    /**
     * Replaced by a fresh clone in updateFolderView; getTheme, SyncData, the skin save and the
     * delete request all read its team id.
     */
    private FolderModel noteModel;//当前页面
    /**
     * Looked up again in SyncData only for team folders; for personal folders it keeps its last
     * value and is passed to the adapter as it is.
     */
    private ContactManagementBean teamBean;//文件夹对应的团队

    private String defaultTheme = "theme8";//默认值
    private String themeKey = KeyUtil.ToDo_Within_Expired_Theme;


    private boolean isHidden = false;


    /**
     * The framework needs a public no-argument constructor to re-create the fragment; state is set
     * up in the lifecycle methods, not here.
     */
    public ToDoWithinCompletedFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_within_completed_layout, container, false);
        // Needs binding, so it must come after the inflate.
        initBottomView();
        if (toDoTypeBean == null) {
            toDoTypeBean = new ToDoTypeBean();
        }
        toDoTypeBean.setBath(false);

        // Must be set before getTheme, which reads its team id.
        noteModel = ModelHelper.getInstance().getNoteModel();

        ThemeBean themeBean = getTheme();

        toDoTypeBean.setTheme(themeBean);
        List<ToDoBean> childItems = new ArrayList<>();
        // On first creation both time bounds are still 0, so this list is only a first fill;
        // SyncData replaces it with the real range.
        childItems.addAll(StandByChildUntils.getInstance().getCompletedBeans(Start_Time, End_Time, noteModel));
        boolean showLogin;
        // The login banner shows only when the user is logged out and has not dismissed it. Logged
        // in gives false, and dismissed gives false. The LoginOut and UnLoginStatusChange handlers
        // repeat this same check.
        if (!Util.isLogin()) {
            if (!BaseApplication.getInstance().getHiddenUnLogin()) {
                showLogin = true;
            } else {
                showLogin = false;
            }
        } else {
            showLogin = false;
        }
        toDoTypeBean.setShowUnLogin(showLogin);
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        childBeans.addAll(childItems);
        toDoTypeBean.setChildItems(childBeans);
        toDoWithToDayViewModel = new ToDoWithToDayViewModel();
        toDoWithToDayViewModel.getToDo().setValue(toDoTypeBean);
        // Exposes this fragment and the view model to the layout's binding variables.
        binding.setCompletedToDo(this);
        binding.setToDayViewMode(toDoWithToDayViewModel);


        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        //一般样式
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);
        // Runs on setValue here and on every later postValue. The styling has three branches:
        // night mode with fixed colors, a custom theme with black or white foreground, and a
        // built-in theme with untinted icons and black text.
        toDoWithToDayViewModel.getToDo().observe(getViewLifecycleOwner(), new Observer<ToDoTypeBean>() {
            @Override
            public void onChanged(ToDoTypeBean bean) {
                boolean isNight = SPUtil.getBoolean(KeyUtil.isNight);
                ThemeBean themeBean = null;
                // In night mode themeBean stays null, and that null is what ThemeUntil receives
                // below for the status bar colors.
                if (isNight) {
                    //夜间模式改变内置颜色
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                    int textColor = getActivity().getResources().getColor(R.color.white);
                    for (Object objectView : objectViews) {
                        if (objectView instanceof TextView) {
                            TextView textView = (TextView) objectView;
                            if (textView.getId() == R.id.tvNoteMenu) {
                                // mutate gives this drawable its own state, so the color filter
                                // does not change other drawables loaded from the same resource.
                                Drawable leftDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                if (leftDrawable != null) {
                                    leftDrawable.setColorFilter(null);
                                    // setCompoundDrawables uses the drawable's own bounds, so they
                                    // have to be set first or the icon is drawn with no size.
                                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                    textView.setCompoundDrawables(leftDrawable, null, null, null);
                                }
                            }
                            textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                        } else if (objectView instanceof ImageView) {
                            ((ImageView) objectView).setColorFilter(null);
                        } else if (objectView instanceof ImageButton) {
                            ((ImageView) objectView).setColorFilter(null);
                        }
                    }
                } else {
                    themeBean = getTheme();
                    // Applies only when custom_theme is the text "on", the same value the skin
                    // dialog writes for a custom choice.
                    if (!Util.isLocal(themeBean.getCustom_theme()) && themeBean.getCustom_theme().equals("on")) {
                        for (Object objectView : objectViews) {
                            // Only the style "black" gives black text and icons; any other style
                            // value takes the white branch.
                            if (!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")) {
                                if (objectView instanceof TextView) {
                                    TextView textView = (TextView) objectView;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    if (textView.getId() == R.id.tvNoteMenu) {
                                        Drawable leftDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                        if (leftDrawable != null) {
                                            leftDrawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                            textView.setCompoundDrawables(leftDrawable, null, null, null);
                                        }
                                    }
                                } else if (objectView instanceof ImageView) {
                                    ((ImageView) objectView).setColorFilter(getActivity().getResources().getColor(R.color.black));
                                }
                            } else {
                                if (objectView instanceof TextView) {
                                    TextView textView = (TextView) objectView;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.white));

                                    if (textView.getId() == R.id.tvNoteMenu) {
                                        Drawable leftDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                        LogUtil.i("图片是否为空" + "============" + (leftDrawable != null));
                                        if (leftDrawable != null) {
                                            leftDrawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                            textView.setCompoundDrawables(leftDrawable, null, null, null);
                                        }
                                    }
                                } else if (objectView instanceof ImageView) {
                                    ((ImageView) objectView).setColorFilter(getActivity().getResources().getColor(R.color.white));
                                }
                            }
                        }
                    } else {
                        for (Object objectView : objectViews) {
                            if (objectView instanceof TextView) {
                                TextView textView = (TextView) objectView;
                                if (textView.getId() == R.id.tvNoteMenu) {
                                    Drawable leftDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                    if (leftDrawable != null) {
                                        leftDrawable.setColorFilter(null);
                                        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                        textView.setCompoundDrawables(leftDrawable, null, null, null);
                                    }
                                }
                                textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                            } else if (objectView instanceof ImageView) {
                                ((ImageView) objectView).setColorFilter(null);
                            } else if (objectView instanceof ImageButton) {
                                ((ImageView) objectView).setColorFilter(null);
                            }
                        }
                    }

                    // Color.parseColor throws IllegalArgumentException if the theme strings are
                    // not valid color text.
                    binding.rlMainLayout.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
                    binding.clRootLayout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
                    int textColor = Color.parseColor(themeBean.getTitlecolor());
                }


                // Tells other EventBus listeners whether selection mode is on, every time the bean
                // changes, even if only another field changed.
                Event event = new Event();
                event.setWhat("ToDoLong");
                event.setBooleanData(bean.isBath());
                EventBus.getDefault().post(event);

                if (!isHidden && !getParentIsHidden()) {
                    // Window.setStatusBarColor exists from API 21, so older devices keep their
                    // default bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getActivity().getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), themeBean)));
                        window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), themeBean));
                    }
                }
                // The selection bar is shown only in selection mode, and the login banner only
                // when showLogin was computed as true.
                binding.llMoreChose.setVisibility(bean.isBath() ? View.VISIBLE : View.GONE);
                binding.rlUnLogin.setVisibility(bean.isShowUnLogin() ? View.VISIBLE : View.GONE);
                if (bean.isShowUnLogin()) {
                    // The text is set first and read back, so the span below is measured against
                    // exactly what is displayed.
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    String content = binding.tvStatus.getText().toString();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(content);

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            LoginActivity.gotoActivity(getActivity());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Only the last two characters of the text are clickable: start = length - 2,
                    // end = length. Tapping them opens LoginActivity.
                    builder.setSpan(clickableSpan, content.length() - 2, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(builder);
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    // A transparent highlight stops LinkMovementMethod from tinting the text while
                    // it is pressed.
                    binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
                }

            }
        });
        return binding.getRoot();
    }

    /**
     * 底部view的显示和隐藏
     */
    private void initBottomView() {
        // Installs the shared bottom navigation into vMask and llBottmlayout under the label "待办".
        // The badge view comes back through the callback, and the ChangeModule event calls this
        // again to rebuild it.
        ViewHelper.addMainBottomView(getActivity(), binding.vMask, binding.llBottmlayout, "待办", new ViewHelper.addMainModelViewCallBack() {
            @Override
            public void getQBadgeView(QBadgeView badgeView) {
                qBadgeView = badgeView;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is null if onCreateView never ran, and then there is no bottom view to remove.
        if (binding != null) {
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onCreateView has already run by now, so initView can use binding.
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events only arrive while a view
        // exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        isHidden = false;
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Non-VIP users get only a local reload, and the spinner closes at once. VIP users
                // start a full DataSyncUtil load, and the spinner is closed later by the
                // synchronization_is_completed handler.
                if (!Util.isVip()) {
                    //手动刷新
                    SyncData();
                    refreshLayout.finishRefresh();
                } else {
                    // A sync already in progress is not started twice; the spinner keeps going
                    // until that sync's completion event arrives.
                    if (DataSyncUtil.getInstance().isLoading()) {
                        return;
                    }
                    DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(String error) {
                            ToastUtil.show(error);
                        }

                        @Override
                        public void onProgress(float progress, String msg) {

                        }
                    });
                }
            }
        });
        initAdapter();
        binding.trb.setupWith(getActivity(), binding.target);
        binding.trb.setRelated_views(binding.ibSkin, binding.tvChangeToDoType);

        // Sets noteModel to a fresh clone and writes the folder or team name into the header.
        updateFolderView();
    }

    /**
     * adapter初始化
     */
    private void initAdapter() {
        // The adapter is created once per view. Later calls, made on every reload, only push the
        // current team and theme into it.
        if (adapter == null || binding.rvNotes.getAdapter() == null) {
            // The adapter receives the childBeans reference itself, which is why SyncData must
            // refill that list rather than replace it.
            adapter = new TodoWithinCompletedDetailedAdapter(getActivity(), childBeans, toDoTypeBean.getTheme());
            adapter.setTeamBean(teamBean);
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvNotes.setAdapter(adapter);
            // Adapter actions by key: "Bath" carries a Boolean that switches selection mode on or
            // off; "SelectData" opens the range picker; any other key just reloads.
            adapter.InterfaceOperation(new TodoWithinCompletedDetailedAdapter.InterfaceOperation() {
                @Override
                public void onItemOperation(String key, Object object) {
                    if (key.equals("Bath")) {
                        if (object instanceof Boolean) {
                            Boolean object1 = (Boolean) object;
                            toDoTypeBean.setBath(object1);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        }
                    } else if (key.equals("SelectData")) {
                        DialogUtil.ShowCompletedSelecrDayBottomDialog(getActivity(), Start_Time, End_Time, new DialogUtil.CalendarCallBack() {
                            @Override
                            public void onReturn(long min, long max) {
                                // The two picks may come in either order. The earlier one becomes
                                // the start as returned, and the later one is moved to 23:59:59 of
                                // its day. Example: picks of the 12th and the 5th give the 5th to
                                // the 12th 23:59:59; milliseconds are not reset.
                                Start_Time = Math.min(min, max);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(Math.max(min, max));
                                calendar.set(Calendar.HOUR_OF_DAY, 23);
                                calendar.set(Calendar.MINUTE, 59);
                                calendar.set(Calendar.SECOND, 59);
                                End_Time = calendar.getTimeInMillis();
                                SyncData();
                            }

                            @Override
                            public void onDissMiss() {

                            }
                        });
                    } else {

                        SyncData();
                    }
                }
            });
            // The adapter reports the whole current selection each time, so the old list is
            // dropped and the label shows the new count, for example "已选择3项".
            adapter.onBathListener(new TodoWithinCompletedDetailedAdapter.onBathListener() {
                @Override
                public void onItemBathonClick(String key, List<StandBysChildBean> beans) {
                    if (BathChoseBeans == null) {
                        BathChoseBeans = new ArrayList<>();
                    }
                    if (BathChoseBeans.size() > 0) {
                        BathChoseBeans.clear();
                    }
                    BathChoseBeans.addAll(beans);
                    binding.tvChoseNum.setText("已选择" + BathChoseBeans.size() + "项");
                }
            });
        } else {
            // On a reload the adapter is kept, and only the team and a freshly read theme are
            // pushed into it.
            ThemeBean theme = getTheme();
            if (adapter != null) {
                adapter.setTeamBean(teamBean);
                adapter.setTheme(theme);
            }
        }
    }

    /**
     * 刷新数据
     */
    private void SyncData() {
        // Rebuilds childBeans for the current range: a date-range header row, then the completed
        // items, carrying over check marks from the previous list. The team is looked up only for
        // team folders; an empty team id or the personal id skips the lookup.
        if (!StringUtils.isNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
        }
        // Used only to format the header row, for example "yyyy-MM-dd ~ yyyy-MM-dd".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // Both bounds are still 0 on first use, so the range defaults to the last seven days. The
        // start is six days before today's 00:00:01 and the end is today's 23:59:59. Milliseconds
        // are not reset. Example: on the 10th the range is the 4th 00:00:01 to the 10th 23:59:59.
        if (Start_Time == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 1);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(calendar.getTimeInMillis());
            calendar1.add(Calendar.DATE, -6);
            Start_Time = calendar1.getTimeInMillis();
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            End_Time = calendar.getTimeInMillis();
        }
        // The store is queried with the final bounds, after any defaulting above.
        List<ToDoBean> data = StandByChildUntils.getInstance().getCompletedBeans(Start_Time, End_Time, noteModel);
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        // A snapshot of the old rows, including the old header row, taken before the clear, so
        // their check states can still be read.
        List<ToDoBean> is_choseBeans = new ArrayList<>();
        is_choseBeans.addAll(childBeans);
        if (childBeans.size() > 0) {
            childBeans.clear();
        }

        // The empty id marks this row as the date header rather than an item.
        ToDoBean calendarBean = new ToDoBean();
        calendarBean.setId("");
        calendarBean.setContent(format.format(Start_Time) + " ~ " + format.format(End_Time));
        childBeans.add(calendarBean);

        // Check state is matched by content text, not id. If several old rows share a text, the
        // last one found sets the state, and every new row with that text receives it.
        for (int i = 0; i < is_choseBeans.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (is_choseBeans.get(i).getContent().equals(data.get(j).getContent())) {
                    data.get(j).setIscheck(is_choseBeans.get(i).isIscheck());
                }
            }
        }
        childBeans.addAll(data);
        toDoTypeBean.setChildItems(childBeans);
        // The adapter already exists by now, so this only pushes the current team and theme into
        // it.
        initAdapter();
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);

        // The query above used the noteModel from before this call; updateFolderView replaces it
        // with a fresh clone for the next reload and updates the title.
        updateFolderView();

    }


    @Override
    public void onDestroyView() {
        // Pairs with the register call in onActivityCreated, so no event reaches this page after
        // its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Click dispatcher keyed on view id; ids not listed below do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancl://取消
            case R.id.tvLongChoseCancel://真正取消
                // Both cancel buttons clear the adapter's selection first, then turn selection
                // mode off and repost, which hides the selection bar.
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                break;
            case R.id.ibSkin://切换主题
                // The dialog opens on the current theme.
                SkinDialog skinDialog = new SkinDialog(getActivity(), toDoTypeBean.getTheme());
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isCustomTheme, String type, long customId, String style) {
                        // Builds the theme from the dialog choice. custom_theme is set to "on" or
                        // "off", matching the "on" test in the observer.
                        ThemeBean themeBean = new ThemeBean();
                        themeBean.setTheme(type);
                        themeBean.setCustom_style(style);
                        themeBean.setCustom_theme(isCustomTheme ? "on" : "off");
                        themeBean.setCustom_bg_color(customId);
                        // Saved under "done_todo_setting" for the current team id. isOnline only
                        // decides which success toast is shown.
                        NoteOperationHelper.getInstance().modify_todo_setting(noteModel.getTeam_id(), themeBean, "done_todo_setting", new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object object, boolean isOnline) {
                                if (isOnline) {
                                    ToastUtil.show("修改成功");
                                } else {
                                    ToastUtil.show("本地修改成功");
                                }

                                // After saving, the new theme goes to both the bean and the
                                // adapter, and the page is reposted and reloaded.
                                toDoTypeBean.setTheme(themeBean);

                                if (adapter != null) {
                                    adapter.setTheme(themeBean);
                                }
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

                // Anchors the dialog to the bottom of the screen at full width before showing it.
                WindowManager.LayoutParams params = skinDialog.getWindow().getAttributes();
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                skinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(params);
                skinDialog.show();
                break;
            case R.id.tvDelete://删除
                // Only a confirmed dialog deletes, and it deletes whatever BathChoseBeans holds at
                // that moment.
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
            case R.id.tvNoteMenu://显示抽屉
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
            case R.id.tvChangeToDoType://切换待办类型
                // Opens the to-do type chooser anchored under the header, with "已完成/已放弃" as the
                // current type.
                NoteJudgeUtils.ShowTodoTypeDialog(getActivity(), binding.rlMainLayout, "已完成/已放弃", noteModel);
                break;
            case R.id.tvStausDelete:
                // Hides the login banner for this app session. This fragment also receives the
                // event it posts, and its own handler then recomputes showLogin to false.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event1 = new Event();
                event1.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event1);
                break;
        }
    }

    /**
     * 删除网络请求
     *
     * @param deleteBeans
     */
    private void DeleteHttp(List<StandBysChildBean> deleteBeans) {
        // The request gets its own copy, so later selection callbacks that refill BathChoseBeans
        // do not change the list being deleted.
        List<StandBysChildBean> beans = new ArrayList<>();
        beans.addAll(deleteBeans);
        /*批量删除网络请求*/
        NoteOperationHelper.getInstance().chunks_delete("todo_chunk", noteModel.getTeam_id(), beans, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> noteBeans, boolean isOnline) {
                if (isOnline) {
                    ToastUtil.show("删除成功");
                } else {
                    ToastUtil.show("本地删除成功");

                }
                // On success selection mode ends, the adapter selection is cleared, and the list
                // reloads from the store.
                toDoTypeBean.setBath(false);

                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                // The error path resets the page the same way as success, so the list shows
                // whatever the store now holds.
                toDoTypeBean.setBath(false);

                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            }
        });

    }

    public void onChangFragment(View view) {
        // Maps a bottom-tab id to a "Go..." event for the host. The to-do tab returns at once
        // because this page already belongs to it; an unlisted id posts the event with no name
        // set.
        Event event = new Event();
        switch (view.getId()) {
            case R.id.tvAccount:
                event.setWhat("GoAccount");
                break;
            case R.id.tvToDoNote:
                return;
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
                break;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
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
        isHidden = hidden;
        if (!isHidden) {
            SyncData();
        }
        ShowOnPauseStatusBarColor(!isHidden);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Delivered on the main thread. The checks below are separate ifs, so one event can match more
     * than one of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        String name = event.getWhat();
        // objectData names the to-do page now selected. If it is this fragment, the page becomes
        // visible, reloads and applies the theme bar colors; any other object marks this page
        // hidden; null is ignored.
        if (EventKeyUtils.todo_data_change.equals(name)) {
            if (event.getObjectData() == null) {
                return;
            }
            if (event.getObjectData() instanceof ToDoWithinCompletedFragment) {
                isHidden = false;
                SyncData();
                ShowOnPauseStatusBarColor(false);
            } else {
                isHidden = true;
            }
        }
        // Only the visible page leaves selection mode when a search is cancelled.
        if (event.getWhat().equals("CancelSerach") && !isHidden) {
            adapter.setCancel();
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("LoginOut")) {
            boolean showLogin;
            if (!Util.isLogin()) {
                if (!BaseApplication.getInstance().getHiddenUnLogin()) {
                    showLogin = true;
                } else {
                    showLogin = false;
                }
            } else {
                showLogin = false;
            }
            toDoTypeBean.setShowUnLogin(showLogin);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            boolean showLogin;
            if (!Util.isLogin()) {
                if (!BaseApplication.getInstance().getHiddenUnLogin()) {
                    showLogin = true;
                } else {
                    showLogin = false;
                }
            } else {
                showLogin = false;
            }
            toDoTypeBean.setShowUnLogin(showLogin);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        /*通知筛选*/
        if (event.getWhat().equals("NotificationSync")) {
            // A count of 0 hides the badge; otherwise the unread count is shown.
            int unreadNum = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(unreadNum == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        if (event.getWhat().equals("ChangeFolder")) {
            // The title follows the Show_Folder_id preference and falls back to "全部" when no
            // folder with that id is stored.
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
        if (name.equals("remind_chunk_update")) {
            SyncData();
        }
        if ("select_note_team_change".equals(name)) {
            SyncData();
        }
        // A rename reloads when no model is held yet, or when the renamed model is the folder
        // shown here.
        if (EventKeyUtils.rename_folder.equals(name)) {
            FolderModel folderModel = ModelHelper.getInstance().getNoteModel();
            if (noteModel == null) {
                SyncData();
                return;
            }
            if (folderModel.getFolder_id().equals(noteModel.getFolder_id())) {
                SyncData();
            }
        }
        if (EventKeyUtils.delete_folder.equals(name) || EventKeyUtils.disband_folder.equals(name)) {
            SyncData();
        }
        // Reloads when the folder or team changed. For the same team folder, a team no longer
        // stored causes a reload; otherwise only the title is refreshed. The same personal folder
        // needs nothing.
        if ("team_date_change".equals(name)) {
            if (noteModel == null) {
                return;
            }
            FolderModel folderModel = ModelHelper.getInstance().getNoteModel();
            if (!folderModel.getFolder_id().equals(this.noteModel.getFolder_id()) || !folderModel.getTeam_id().equals(this.noteModel.getTeam_id())) {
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

        // Closes the spinner left open by a VIP pull-to-refresh, and reloads only if the page is
        // visible.
        if (name.equals(EventKeyUtils.synchronization_is_completed)) {
            if (binding.refreshLayout != null && binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh(true);
            }
            if (!isHidden) {
                SyncData();
            }
        }
        // The module changed, so the bottom bar is installed again.
        if (event.getWhat().equals("ChangeModule")) {
            initBottomView();
        }
    }


    //页面onPause的时候显示的statusBar的颜色
    public void ShowOnPauseStatusBarColor(boolean isPause) {
        // The theme is read fresh. The bar background always comes from the theme, while isPause
        // decides between the fixed light-bar flag and the theme's text colors.
        ThemeBean themeBean = getTheme();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), themeBean)));
            if (isPause) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), themeBean));
            }
        }
    }

    /**
    * 修改内置主题的操作
    *
    * @param userMessageBean
    * @param themeBean
    */
    private void ThemeLocalOperate(UserMessageBean userMessageBean, ThemeBean themeBean) {
        // Stores a converted copy of the theme as the user's done-to-do setting, marked for a
        // local "skin" update. The unconverted theme is then applied to the bean and the adapter,
        // and the page is reposted.
        ThemeBean oldBean=ConversionBean.getThemeSaveBean(themeBean);
        ConversionBean.setLocalUpdataData(oldBean,"skin");
        userMessageBean.setDone_todo_setting_bean(oldBean);
        UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);

        toDoTypeBean.setTheme(themeBean);
        if (adapter != null) {
            adapter.setTheme(themeBean);
        }
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
    }

    /*获取皮肤数据*/
    private ThemeBean getTheme() {
        // Personal folders and an empty team id use the user's done-to-do setting, and team
        // folders use the team's own. If the team is not stored, a "该团队不存在" toast is shown and the
        // user's today-to-do setting is used instead.
        ThemeBean themeBean;
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id()) || StringUtils.isNull(noteModel.getTeam_id())) {
            themeBean = ThemeUntil.getTheme(getActivity(), userMessageBean.getDone_todo_setting_bean());
        } else {
            ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (bean == null) {
                ToastUtil.show("该团队不存在");
                return ThemeUntil.getTheme(getActivity(), userMessageBean.getToday_todo_setting_bean());
            }
            themeBean = ThemeUntil.getTheme(getActivity(), bean.getDone_todo_setting_bean());
        }
        return themeBean;
    }

    /**
     * 描述：更新文件夹界面
     */
    private void updateFolderView() {
        // Keeps a clone of ModelHelper's current model, so this page's copy is separate from the
        // shared one; the title starts as "全部".
        noteModel = ModelHelper.getInstance().getNoteModel().clone();
        String folder_name = "全部";

        // Personal space: trb is hidden. An empty folder id uses the all-folders label, a built-in
        // folder uses the user's default folder name, the privacy id uses "私密", and any other id
        // uses the stored folder's name if it is found.
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            binding.trb.setVisibility(View.GONE);
            if (StringUtils.isNull(noteModel.getFolder_id())) {
                folder_name = FolderKeyUtils.user_param;//全部
            } else if (noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {//内置文件夹
                folder_name = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean().getFolder_name();//文件夹名称

            } else if (FolderKeyUtils.privacy.equals(noteModel.getFolder_id())) {
                folder_name = "私密";//私密
            } else {
                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                if (folderBean != null) {
                    folder_name = folderBean.getFolder_name();//文件夹名称
                }
            }
        } else {
            // Team space: trb is shown only for the free role. If the team is not stored, the
            // title stays "全部".
            if (RoleCheckUtil.isFree()) {
                binding.trb.setVisibility(View.VISIBLE);
            } else {
                binding.trb.setVisibility(View.GONE);
            }
            ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());

            if (bean != null) {
                // An empty folder id shows the team name, a built-in folder shows the team's
                // default folder name, and any other id shows the stored folder name if it is
                // found.
                if (StringUtils.isNull(noteModel.getFolder_id())) {
                    folder_name = bean.getTeam_name();//文件夹名称
                } else if (StringUtils.isNull(noteModel.getFolder_id()) || noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {//内置文件夹
                    folder_name = bean.getDefault_folder_setting_bean().getFolder_name();//文件夹名称
                } else {
                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                    if (folderBean != null) {
                        folder_name = folderBean.getFolder_name();//文件夹名称
                    }
                }
            }
        }
        binding.tvNoteMenu.setText(folder_name);
    }

    public boolean getParentIsHidden() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ToDoFragment) {
            ToDoFragment parent = (ToDoFragment) parentFragment;
            return parent.isHidden();
        } else {
            return true;
        }
    }
}
