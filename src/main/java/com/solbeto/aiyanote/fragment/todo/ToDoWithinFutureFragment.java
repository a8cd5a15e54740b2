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
import com.solbeto.aiyanote.adapter.TodoWithinFutureDetailedAdapter;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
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
import com.solbeto.aiyanote.databinding.FragmentTodoWithinFutureLayoutBinding;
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

/**
 * 未来7天待办
 */

public class ToDoWithinFutureFragment extends Fragment {
    /**
     * Data-binding holder set in onCreateView; every view access below goes through it, and
     * onDestroy checks it for null before removing the bottom bar.
     */
    private FragmentTodoWithinFutureLayoutBinding binding;
    private ToDoWithToDayViewModel toDoWithToDayViewModel;
    /**
     * Built with childBeans itself, so SyncData can refill that list in place and the adapter sees
     * the new rows without a new adapter.
     */
    private TodoWithinFutureDetailedAdapter adapter;
    /**
     * Current folder and team selection. It is reassigned in onCreateView and SyncData, and
     * updateFolderView stores a clone, so later changes to the helper's model don't reach this
     * copy until the next reload.
     */
    private FolderModel noteModel;
    private ArrayList<ToDoBean> childBeans = new ArrayList<>();
    /**
     * Badge on the shared bottom bar. The bar's callback fills it in initBottomView, and the
     * NotificationSync handler reads it.
     */
    private QBadgeView qBadgeView;
    /**
     * State object for the page: batch flag, theme, login-prompt flag and child items. The same
     * instance is reposted after each change.
     */
    private ToDoTypeBean toDoTypeBean;
    /**
     * Team passed to the adapter. SyncData sets it only when the selection names a team other than
     * the personal one, so otherwise the previous value stays.
     */
    private ContactManagementBean teamBean;
    /**
     * Items picked in batch mode. The adapter's selection callback clears and refills it, and the
     * delete and give-up actions read it.
     */
    private List<StandBysChildBean> BathChoseBeans = new ArrayList<>();
    private int SucceeNum = 0;
    private String defaultTheme = "theme9";
    private String themeKey = KeyUtil.ToDo_Within_Future_Theme;
    /**
     * Views whose text color and tint follow the theme. onCreateView adds four views, and the
     * observer walks the list on every change.
     */
    private List<Object> objectViews;
    private boolean isHidden = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_within_future_layout, container, false);
        initBottomView();
        if (toDoTypeBean == null) {
            toDoTypeBean = new ToDoTypeBean();
        }
        toDoTypeBean.setBath(false);
        noteModel = ModelHelper.getInstance().getNoteModel();
        ThemeBean theme = getTheme();
        toDoTypeBean.setTheme(theme);
        // Builds tomorrow's date as yyyy-MM-dd; Calendar.add carries across month and year ends,
        // so the last day of a month yields the first of the next.
        SimpleDateFormat SimFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar af = Calendar.getInstance();
        af.add(Calendar.DAY_OF_MONTH, 1);
        String nextDay = SimFormat.format(af.getTime());
        // The prompt shows only when the user is logged out and has not dismissed it through
        // tvStausDelete.
        boolean showUnLogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
        toDoTypeBean.setShowUnLogin(showUnLogin);
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        // Refill in place, keeping the list identity that the adapter and the bean share.
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        childBeans.addAll(StandByChildUntils.getInstance().getFutureBeans(nextDay, noteModel));
        toDoTypeBean.setChildItems(childBeans);
        toDoWithToDayViewModel = new ToDoWithToDayViewModel();
        // setValue stores the bean at once. The observer added below still gets it, because
        // LiveData delivers the latest value to an observer when its lifecycle becomes active.
        toDoWithToDayViewModel.getToDo().setValue(toDoTypeBean);
        binding.setFutureToDo(this);
        binding.setToDayViewMode(toDoWithToDayViewModel);
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);
        // Runs after every push of the bean. It restyles the header views for night mode, a custom
        // theme or the default, reports the batch flag, sets the status bar while visible, and
        // shows or hides the batch bar and the login prompt.
        toDoWithToDayViewModel.getToDo().observe(getViewLifecycleOwner(), new Observer<ToDoTypeBean>() {
            @Override
            public void onChanged(ToDoTypeBean toDoTypeBean) {
                ThemeBean theme = null;
                // Night mode skips the theme lookup. theme stays null on this path and is passed
                // as null to the status-bar helpers further down.
                boolean isNight = SPUtil.getBoolean(KeyUtil.isNight);
                if (isNight) {
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                    getActivity().getResources().getColor(R.color.white);
                    // In night mode every tracked view loses its tint and every text turns black;
                    // the menu icon is reloaded with no color filter.
                    for (Object object : objectViews) {
                        if (object instanceof TextView) {
                            TextView textView = (TextView) object;
                            if (textView.getId() == R.id.tvNoteMenu) {
                                Drawable rightDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();//这里要记得设置mutate
                                if (rightDrawable != null) {
                                    rightDrawable.setColorFilter(null);
                                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                                    textView.setCompoundDrawables(rightDrawable, null, null, null);
                                }
                            }
                            textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                        } else if (object instanceof ImageView) {
                            ImageView imageView = (ImageView) object;
                            imageView.setColorFilter(null);
                        } else if (object instanceof ImageButton) {
                            ImageButton imageButton = (ImageButton) object;
                            imageButton.setColorFilter(null);
                        }
                    }
                } else {
                    // Only the non-night path reads the theme. Its title and content colors also
                    // set the two layout backgrounds after the tint loop.
                    theme = getTheme();
                    // A custom theme switched "on" tints the views black when custom_style is
                    // "black" and white for any other style. Otherwise the views get black text
                    // and no tint, as in night mode.
                    if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {
                        for (Object object : objectViews) {
                            if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                                if (object instanceof TextView) {
                                    TextView textView = (TextView) object;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    if (textView.getId() == R.id.tvNoteMenu) {
                                        Drawable rightDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();//这里要记得设置mutate
                                        if (rightDrawable != null) {
                                            rightDrawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                                            textView.setCompoundDrawables(rightDrawable, null, null, null);
                                        }
                                    }
                                } else if (object instanceof ImageView) {
                                    ImageView imageView = (ImageView) object;
                                    imageView.setColorFilter(getActivity().getResources().getColor(R.color.black));
                                }
                            } else {
                                if (object instanceof TextView) {
                                    TextView textView = (TextView) object;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    if (textView.getId() == R.id.tvNoteMenu) {
                                        Drawable rightDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();//这里要记得设置mutate
                                        LogUtil.i("图片是否为空============" + (rightDrawable != null));
                                        if (rightDrawable != null) {
                                            rightDrawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                                            textView.setCompoundDrawables(rightDrawable, null, null, null);
                                        }
                                    }
                                } else if (object instanceof ImageView) {
                                    ImageView imageView = (ImageView) object;
                                    imageView.setColorFilter(getActivity().getResources().getColor(R.color.white));
                                }
                            }
                        }
                    } else {
                        for (Object object : objectViews) {
                            if (object instanceof TextView) {
                                TextView textView = (TextView) object;
                                if (textView.getId() == R.id.tvNoteMenu) {
                                    Drawable rightDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();//这里要记得设置mutate
                                    if (rightDrawable != null) {
                                        rightDrawable.setColorFilter(null);
                                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                                        textView.setCompoundDrawables(rightDrawable, null, null, null);
                                    }
                                }
                                textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                            } else if (object instanceof ImageView) {
                                ImageView imageView = (ImageView) object;
                                imageView.setColorFilter(null);
                            } else if (object instanceof ImageButton) {
                                ImageButton imageButton = (ImageButton) object;
                                imageButton.setColorFilter(null);
                            }
                        }
                    }
                    // Color.parseColor throws IllegalArgumentException when the theme's color
                    // string is not a valid color, so these theme fields must hold parseable
                    // values.
                    binding.rlMainLayout.setBackgroundColor(Color.parseColor(theme.getTitlecolor()));
                    binding.clRootLayout.setBackgroundColor(Color.parseColor(theme.getContentcolor()));
                    Color.parseColor(theme.getTitlecolor());
                }
                Event event = new Event();
                event.setWhat("ToDoLong");
                event.setBooleanData(toDoTypeBean.isBath());
                EventBus.getDefault().post(event);
                if (!isHidden && !getParentIsHidden()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getActivity().getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), theme)));
                        window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), theme));
                    }
                }
                // The batch bar follows the batch flag, and the login strip follows showUnLogin.
                binding.llMoreChose.setVisibility(toDoTypeBean.isBath() ? View.VISIBLE : View.GONE);
                binding.rlUnLogin.setVisibility(toDoTypeBean.isShowUnLogin() ? View.VISIBLE : View.GONE);
                // The whole prompt is placed in a SpannableStringBuilder and a clickable span is
                // laid over its last two characters. For a 20-character text the span covers
                // indices 18 to 20, and a tap there opens LoginActivity.
                if (toDoTypeBean.isShowUnLogin()) {
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    String content = binding.tvStatus.getText().toString();
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    style.append(content);
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            LoginActivity.gotoActivity(getActivity());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));        //设置文字颜色
                            ds.setUnderlineText(false);      //去掉下划线
                        }
                    }, content.length() - 2, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(style);
                    // Without LinkMovementMethod the TextView would not pass taps to the
                    // ClickableSpan.
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    // The highlight color is transparent, so tapping the link shows no
                    // background flash.
                    binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
                }

            }
        });
        return binding.getRoot();
    }

    /**
     * Attaches the shared bottom navigation bar to this page and keeps the badge view it hands
     * back. It runs again on a ChangeModule event.
     */
    private void initBottomView() {
        ViewHelper.addMainBottomView(getActivity(), binding.vMask, binding.llBottmlayout, "待办", new ViewHelper.addMainModelViewCallBack() {
            @Override
            public void getQBadgeView(QBadgeView backQBadgeView) {
                qBadgeView = backQBadgeView;
            }
        });
    }

    /**
     * Takes this page's bottom bar away from the shared helper when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    /**
     * Registers for EventBus here and unregisters in onDestroyView, so events reach the fragment
     * only while its view exists. initView needs the binding from onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Wires pull-to-refresh, the adapter, the blur bar and the folder label. A logged-out refresh
     * reloads locally and stops at once. A logged-in refresh starts a server sync, and the
     * synchronization_is_completed event stops the spinner later.
     */
    private void initView() {
        isHidden = false;
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!RoleCheckUtil.isLogin()) {
                    SyncData();
                    refreshlayout.finishRefresh();
                } else {
                    // A sync already running keeps the spinner going; the completion event of that
                    // sync ends it.
                    if (DataSyncUtil.getInstance().isLoading()) {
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
                        public void onProgress(float count, String msg) {


                        }
                    });
                }
            }
        });
        initAdapter();
        // The blur bar is bound to the target view and given the skin and type buttons as related
        // views; updateFolderView then decides whether it is shown.
        binding.trb.setupWith(getActivity(), binding.target);
        binding.trb.setRelated_views(binding.ibSkin, binding.tvChangeToDoType);
        updateFolderView();
    }

    /**
     * The adapter is built only once per view. Later calls just push the current team and theme
     * into it.
     */
    private void initAdapter() {
        if (adapter == null || binding.rvNotes.getAdapter() == null) {
            adapter = new TodoWithinFutureDetailedAdapter(getActivity(), childBeans, toDoTypeBean.getTheme());
            adapter.setTeamBean(teamBean);
            adapter.showEmptyView(true);
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvNotes.setAdapter(adapter);
            adapter.InterfaceOperation(new TodoWithinFutureDetailedAdapter.InterfaceOperation() {
                @Override
                public void onItemOperation(String operationType, Object object) {
                    // A "Bath" operation with a Boolean value turns batch mode on or off. Every
                    // adapter operation, of either kind, then reloads the list.
                    if (operationType.equals("Bath") && object instanceof Boolean) {
                        boolean data = (boolean) object;
                        toDoTypeBean.setBath(data);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    }
                    SyncData();
                }
            });
            adapter.onBathListener(new TodoWithinFutureDetailedAdapter.onBathListener() {
                @Override
                public void onItemBathonClick(String type, List<StandBysChildBean> BathbathChoseBeans) {
                    if (BathChoseBeans == null) {
                        BathChoseBeans = new ArrayList<>();
                    }
                    if (BathChoseBeans.size() > 0) {
                        BathChoseBeans.clear();
                    }
                    BathChoseBeans.addAll(BathbathChoseBeans);
                    binding.tvChoseNum.setText("已选择" + BathChoseBeans.size() + "项");
                }
            });
        } else {
            // On a reused adapter only the team and theme are refreshed; the rows already follow
            // childBeans.
            ThemeBean theme = getTheme();

            if (adapter != null) {
                adapter.setTeamBean(teamBean);
                adapter.setTheme(theme);


            }
        }
    }

    /**
     * Reloads items for tomorrow onward and keeps each row's check mark: any reloaded item whose
     * id matches an old item takes that item's isIscheck. For example, an old checked item with id
     * 5 makes the reloaded id 5 checked too. It then refills the shared list, refreshes the
     * adapter, reposts the bean and updates the folder label. It must run after onCreateView has
     * built the bean and view model.
     */
    private void SyncData() {
        noteModel = ModelHelper.getInstance().getNoteModel();
        // The team is looked up only for a non-empty id other than the personal-space key.
        if (!StringUtils.isNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
        }
        SimpleDateFormat SimFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar af = Calendar.getInstance();
        af.add(Calendar.DAY_OF_MONTH, 1);
        String nextDay = SimFormat.format(af.getTime());
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        List<ToDoBean> lists = StandByChildUntils.getInstance().getFutureBeans(nextDay, noteModel);
        List<ToDoBean> oldBeans = new ArrayList<>();
        oldBeans.addAll(childBeans);
        // Nested scan that is old count times new count in cost; every matching pair copies the
        // check state.
        for (int l = 0; l < oldBeans.size(); l++) {
            for (int i = 0; i < lists.size(); i++) {
                if (oldBeans.get(l).getId().equals(lists.get(i).getId())) {
                    lists.get(i).setIscheck(oldBeans.get(l).isIscheck());
                }
            }
        }
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        childBeans.addAll(lists);
        toDoTypeBean.setChildItems(childBeans);
        initAdapter();
        // postValue, not setValue, so callers from network callbacks on other threads still hand
        // the update to the main thread.
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        updateFolderView();
    }

    /**
     * Unregisters before the view goes away, matching the register call in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Click handler bound from the layout through setFutureToDo(this); it branches on the clicked
     * view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibSkin:
                SkinDialog skinDialog = new SkinDialog(getActivity(), toDoTypeBean.getTheme());
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean chose, String style, long custom_bg_color, String custom_style) {
                        // Turns the dialog's choice into a ThemeBean, with custom_theme "on" or
                        // "off" following the chose flag. It is saved under "coming_todo_setting",
                        // the same setting getTheme reads for this page.
                        ThemeBean themeBean = new ThemeBean();
                        themeBean.setTheme(style);
                        themeBean.setCustom_style(custom_style);
                        themeBean.setCustom_theme(chose ? "on" : "off");
                        themeBean.setCustom_bg_color(custom_bg_color);
                        NoteOperationHelper.getInstance()
                                .modify_todo_setting(noteModel.getTeam_id(), themeBean, "coming_todo_setting", new NoteOperationHelper.ObjectCallBack() {
                                    @Override
                                    public void onFinish(Object mObj, boolean isNet) {
                                        if (isNet) {
                                            ToastUtil.show("修改成功");
                                        } else {
                                            ToastUtil.show("本地修改成功");
                                        }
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
                WindowManager.LayoutParams lp = skinDialog.getWindow().getAttributes();
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                skinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//底部显示，且宽度全屏
                skinDialog.getWindow().setAttributes(lp);
                skinDialog.show();
            case R.id.tvCancl:
            // Calls adapter.setCancel and clears the batch flag; the observer then hides the batch
            // bar.
            case R.id.tvLongChoseCancel://取消批量操作
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                break;
            case R.id.tvChangeToDoType://改变待办类型
                // Opens the to-do type picker anchored to the title bar, with this page's label
                // and the current selection.
                NoteJudgeUtils.ShowTodoTypeDialog(getActivity(), binding.rlMainLayout, "未来7天", noteModel);
                break;
            case R.id.tvDelete://批量删除
                // After the user confirms, every item in BathChoseBeans is deleted. Unlike the
                // give-up action, no check for an empty selection happens here.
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
            case R.id.tvFangQi://批量选择放弃
                // An empty selection is refused, because Repeatedjudge reads index 0 without
                // checking the list size.
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                Repeatedjudge(0, BathChoseBeans);
                break;

            case R.id.tvStausDelete://删除登录弹框提示
                // Records the dismissal for the app, then broadcasts it; this fragment's own
                // handler picks up the event and hides the strip.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event1 = new Event();
                event1.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event1);
                break;
            case R.id.tvNoteMenu://打开个人信息页面
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
            default:
                break;
        }
    }

    private void DeleteHttp(List<StandBysChildBean> BathbathChoseBeans) {
        List toDoBeans = new ArrayList<>(BathbathChoseBeans);
        NoteOperationHelper.getInstance()
                .chunks_delete("todo_chunk", noteModel.getTeam_id(), toDoBeans, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> objects, boolean isNet) {
                        if (isNet) {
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


    /**
     * Asks the host to switch pages by posting an Event. The to-do button returns without posting,
     * because this page is already the to-do page. An id matched by no case posts an Event whose
     * what was never set.
     */
    public void onChangFragment(View view) {
        Event event = new Event();
        switch (view.getId()) {
            case R.id.tvAccount://个人资料
                event.setWhat("GoAccount");
                break;
            case R.id.tvRemindNote://修改为提醒页面
                event.setWhat("GoRemind");
                break;
            case R.id.tvToDoNote://当前已是待办页面
                return;
            case R.id.tvCommNote://修改为普通笔记页面
                event.setWhat("GoComm");
                break;
            case R.id.tvTimeLineNote://修改为时间轴页面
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
     * Handled on the main thread. Each key is tested in its own if, so an event keeps going
     * through the later checks after matching one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (null == event) {
            return;
        }
        String key = event.getWhat();
        // The event's object is the to-do tab being shown. When it is this fragment, the page
        // reloads and restores its status bar; any other tab marks this one hidden, and an event
        // with no object is ignored.
        if (EventKeyUtils.todo_data_change.equals(key)) {
            if (event.getObjectData() == null) {
                return;
            }
            if (event.getObjectData() instanceof ToDoWithinFutureFragment) {
                isHidden = false;
                SyncData();
                ShowOnPauseStatusBarColor(false);
            } else {
                isHidden = true;
            }
        }
        // Leaving search ends batch mode, but only on the tab that is currently showing.
        if (event.getWhat().equals("CancelSerach") && !isHidden) {
            adapter.setCancel();
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        // Login and prompt changes recompute showUnLogin with the same rule used in onCreateView.
        if (event.getWhat().equals("LoginOut")) {
            boolean showUnLogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
            toDoTypeBean.setShowUnLogin(showUnLogin);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            boolean showUnLogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
            toDoTypeBean.setShowUnLogin(showUnLogin);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        // The badge hides when the unread count is zero and otherwise shows that count.
        if (event.getWhat().equals("NotificationSync")) {
            int n = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(n == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        // Without a stored folder id, or with an id that has no stored folder, the label falls
        // back to the default text.
        if (event.getWhat().equals("ChangeFolder")) {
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
        if (key.equals("remind_chunk_update")) {
            SyncData();
        }
        if ("select_note_team_change".equals(key)) {
            SyncData();
        }
        // A renamed folder triggers a reload only when it is the folder in view. With no noteModel
        // yet, the page always reloads.
        if (EventKeyUtils.rename_folder.equals(key)) {
            FolderModel folderModel = ModelHelper.getInstance().getNoteModel();
            if (noteModel == null) {
                SyncData();
                return;
            }
            if (folderModel.getFolder_id().equals(noteModel.getFolder_id())) {
                SyncData();
            }
        }
        if (EventKeyUtils.delete_folder.equals(key) || EventKeyUtils.disband_folder.equals(key)) {
            SyncData();
        }
        // A change in the selected folder or team reloads the list. Otherwise a team page reloads
        // when its team has left the local store and only refreshes the label when the team is
        // still there.
        if ("team_date_change".equals(key)) {
            if (noteModel == null) {
                return;
            }
            FolderModel folderModel = ModelHelper.getInstance().getNoteModel();
            if (!folderModel.getFolder_id().equals(noteModel.getFolder_id()) || !folderModel.getTeam_id().equals(noteModel.getTeam_id())) {
                SyncData();
                return;
            }
            if (!FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
                if (ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id()) == null) {
                    SyncData();
                } else {
                    updateFolderView();
                }

            }
        }
        // Ends any pull-to-refresh that is still showing, then reloads if this tab is the one on
        // screen.
        if (key.equals(EventKeyUtils.synchronization_is_completed)) {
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

    public void ShowOnPauseStatusBarColor(boolean ShowOnPause) {
        ThemeBean themeBean = getTheme();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), themeBean)));
            if (ShowOnPause) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), themeBean));
            }

        }
    }

    /**
     * Routes one selected item. An item with no next repeat date, or whose next date is past its
     * limit according to CalendarUtil, is simply given up; otherwise setConstant moves it to that
     * date. finalindex must be below the list size. The local paths call back here directly, so
     * each selected item adds stack depth.
     */
    private void Repeatedjudge(int finalindex, List<StandBysChildBean> BathsList) {
        StandBysChildBean item = BathsList.get(finalindex);
        String Constant_at = CalendarUtil.getNextConstantDay(item);
        if (Util.isLocal(Constant_at) || CalendarUtil.isExceed(item, Constant_at)) {
            BathToFangQi(finalindex, BathsList);
        } else {
            setConstant(finalindex, Constant_at, BathsList);
        }
    }

    /**
     * Handles a repeating item. A clone, marked closed and not done, records the give-up of the
     * current occurrence. The original item gets the next repeat date, or a delete stamp, plus the
     * current user as doer. Both are then stored locally or sent to the server, and processing
     * moves on to the next index.
     */
    private void setConstant(int finalindex, String Constant_at, List<StandBysChildBean> BathsList) {
        StandBysChildBean item = BathsList.get(finalindex);
        if (item == null) {
            return;
        }
        String doer_id = RoleCheckUtil.getUserDoer_id();
        String doer_nickname = RoleCheckUtil.getUserNickname();
        String doer_username = RoleCheckUtil.getUserName();
        StandBysChildBean newToDoBean = item.clone();
        // The clone gets no id and an empty server id, a fresh chunk id from the current time, and
        // a done time. Done is set twice, and the final value is "off".
        newToDoBean.setId(null);
        newToDoBean.setDone("on");
        newToDoBean.setServer_id("");
        newToDoBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        newToDoBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        newToDoBean.setDone("off");
        newToDoBean.setClosed("on");
        item.setDoer_id(doer_id);
        item.setDoer_nickname(doer_nickname);
        item.setDoer_username(doer_username);
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
        long create_at = 0;

        // Builds the clone's create time from the item's old repeat date, read before the item is
        // moved, combined with the current hour, minute and second. Millis times 1000 gives
        // microsecond units; a date that fails to parse leaves 0, and the create time is then not
        // set.
        try {
            Date dates = sdf0.parse(newToDoBean.getConstant_at());
            if (dates != null) {
                Calendar cal = Calendar.getInstance();
                int h = cal.get(Calendar.HOUR_OF_DAY);
                int m = cal.get(Calendar.MINUTE);
                int s = cal.get(Calendar.SECOND);
                cal.setTime(dates);
                cal.set(Calendar.HOUR_OF_DAY, h);
                cal.set(Calendar.MINUTE, m);
                cal.set(Calendar.SECOND, s);
                create_at = cal.getTimeInMillis() * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtil.i("Constant_at========" + create_at);
        if (create_at > 0) {
            newToDoBean.setCreate_at(create_at);
        }
        // Returns when the parent note is not in the local store.
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(item.getNote_id(), item.getTeam_id());
        if (standBysBean == null) {
            return;
        }
        List<StandBysChildBean> addChunks = new ArrayList<>();
        List<StandBysChildBean> updateChunks = new ArrayList<>();
        List<StandBysChildBean> daleteChunks = new ArrayList<>();
        // Puts the item in the delete list when there is no next date or it is past its limit, or
        // in the update list with its new date. The clone always goes in the add list.
        if (Util.isLocal(Constant_at) || CalendarUtil.isExceed(item, Constant_at)) {
            item.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            daleteChunks.add(item);
        } else {
            item.setConstant_at(Constant_at);
            updateChunks.add(item);
        }
        addChunks.add(newToDoBean);

        // Items are stored only locally, with the alarm refreshed for users who are not isVips,
        // when the user is not VIP, the item has no server id, or its parent note has none. Only a
        // VIP user with both on the server sends the change in one PUT.
        if (!Util.isVip()) {
            if (Util.isLocal(item.getServer_id())) {
                StandByChildUntils.getInstance().insert(newToDoBean);
                StandByChildUntils.getInstance().insert(item);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(item);
                }
                int next = finalindex + 1;
                if (next == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(next, BathsList);
            } else if (Util.isLocal(standBysBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(newToDoBean);
                StandByChildUntils.getInstance().insert(item);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(item);
                }
                int next = finalindex + 1;
                if (next == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(next, BathsList);
            } else {
                // A non-VIP user's server-backed item gets its new repeat date flagged through
                // setLocalUpdataData, so a later sync can send it.
                if (!(Util.isLocal(Constant_at) || CalendarUtil.isExceed(item, Constant_at))) {
                    ConversionBean.setLocalUpdataData(item, "Constant_at");
                }
                StandByChildUntils.getInstance().insert(item);
                StandByChildUntils.getInstance().insert(newToDoBean);
                int next = finalindex + 1;
                if (next == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(next, BathsList);
            }
        } else {
            if (Util.isLocal(item.getServer_id())) {
                StandByChildUntils.getInstance().insert(newToDoBean);
                StandByChildUntils.getInstance().insert(item);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(item);
                }
                int next = finalindex + 1;
                if (next == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(next, BathsList);
            } else if (Util.isLocal(standBysBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(newToDoBean);
                StandByChildUntils.getInstance().insert(item);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(item);
                }
                int next = finalindex + 1;
                if (next == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(next, BathsList);
            } else {
                List<StandBysChildBean> finalUpdateChunks = updateChunks;
                HttpRequest.getSingleton().
                        okhttpPut(
                                Api.getSingleton().UpdateStandbyNotes(standBysBean, addChunks, updateChunks, daleteChunks),
                                new HttpRequest.CallBack() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // On OperationSuccess the updated chunks lose
                                        // StandbyString2 and are saved. Server chunk ids from
                                        // new_chunk_ids are assigned by position to the added
                                        // chunks, so that array must not be longer than addChunks
                                        // or get throws.
                                        JSONObject object = JSONObject.parseObject(result);
                                        String code = object.getString("code");
                                        String msg = object.getString("msg");
                                        if (code.equals("OperationSuccess")) {
                                            long update_at = object.getLong("update_at");
                                            for (int i = 0; i < finalUpdateChunks.size(); i++) {
                                                finalUpdateChunks.get(i).setStandbyString2("");
                                            }
                                            StandByChildUntils.getInstance().insertInTx(finalUpdateChunks);
                                            JSONArray array = (JSONArray) JSON.parse(object.getString("new_chunk_ids"));
                                            for (int i = 0; i < array.size(); i++) {
                                                addChunks.get(i).setChunk_id((String) array.get(i));
                                                addChunks.get(i).setNote_id(item.getNote_id());
                                                addChunks.get(i).setServer_id((String) array.get(i));
                                                addChunks.get(i).setUpdate_at(update_at);
                                                StandByChildUntils.getInstance().insert(addChunks.get(i));
                                            }
                                            StandByChildUntils.getInstance().insert(item);
                                            int k = finalindex + 1;
                                            if (k == BathsList.size()) {
                                                toDoTypeBean.setBath(false);
                                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                                adapter.setCancel();
                                                SyncData();
                                                return;
                                            }
                                            Repeatedjudge(k, BathsList);
                                        } else {
                                            if (!Util.isLocal(Constant_at) && !CalendarUtil.isExceed(item, Constant_at)) {
                                                ConversionBean.setLocalUpdataData(item, "Constant_at");
                                            }
                                            StandByChildUntils.getInstance().insert(item);
                                            StandByChildUntils.getInstance().insert(newToDoBean);
                                            if (!Util.isVips()) {
                                                SetAlarmTimer.UpdateStandBy(item);
                                            }
                                            int k = finalindex + 1;
                                            if (k == BathsList.size()) {
                                                toDoTypeBean.setBath(false);
                                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                                adapter.setCancel();
                                                SyncData();
                                                return;
                                            }
                                            Repeatedjudge(k, BathsList);
                                        }

                                    }

                                    // A network failure keeps the change local: the new date is
                                    // flagged for later sync, both records are stored, and the
                                    // chain goes on with the next index.
                                    @Override
                                    public void onFailed(String msg) {
                                        if (!(Util.isLocal(Constant_at) || CalendarUtil.isExceed(item, Constant_at))) {
                                            ConversionBean.setLocalUpdataData(item, "Constant_at");

                                        }
                                        StandByChildUntils.getInstance().insert(item);
                                        StandByChildUntils.getInstance().insert(newToDoBean);
                                        if (!Util.isVips()) {
                                            SetAlarmTimer.UpdateStandBy(item);
                                        }
                                        int k = finalindex + 1;
                                        if (k == BathsList.size()) {
                                            toDoTypeBean.setBath(false);
                                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                            adapter.setCancel();
                                            SyncData();
                                            return;
                                        }
                                        Repeatedjudge(k, BathsList);
                                    }
                                });
            }
        }

    }

    /**
     * Gives up the selected item at finalindex, marking it as not done and closed and stamping the
     * current user as doer, then passes the next index to Repeatedjudge. An index equal to the
     * list size ends batch mode and reloads. This also covers a call made just past the last item.
     */
    private void BathToFangQi(int finalindex, List<StandBysChildBean> BathsList) {
        if (finalindex == BathsList.size()) {
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            adapter.setCancel();
            SyncData();
            return;
        }
        StandBysChildBean item = BathsList.get(finalindex);
        String doer_id = RoleCheckUtil.getUserDoer_id();
        String doer_nickname = RoleCheckUtil.getUserNickname();
        String doer_username = RoleCheckUtil.getUserName();
        item.setDone("off");
        item.setClosed("on");
        item.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        item.setDoer_id(doer_id);
        item.setDoer_nickname(doer_nickname);
        item.setDoer_username(doer_username);
        // Only a VIP user's item that already has a server id goes to the server at once. A code
        // other than OperationSuccess goes to onFailed, which flags the item for a later update
        // and stores it.
        if (Util.isVip() && !Util.isLocal(item.getServer_id())) {
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoUpdate(item), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String result) {
                    JSONObject object = JSONObject.parseObject(result);
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    if (code.equals("OperationSuccess")) {
                        // The server accepted the change, so StandbyString2 is cleared before the
                        // item is saved.
                        item.setStandbyString2("");
                        StandByChildUntils.getInstance().insert(item);
                        int i = finalindex + 1;
                        if (i == BathsList.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                            return;
                        }
                        Repeatedjudge(i, BathsList);
                    } else {
                        onFailed(msg);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    ConversionBean.setLocalUpdataData(item, "update");
                    StandByChildUntils.getInstance().insert(item);
                    int i = finalindex + 1;
                    if (i == BathsList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                        return;
                    }
                    Repeatedjudge(i, BathsList);
                }
            });
        } else {
            // Server-backed items of non-VIP users are flagged with setLocalUpdataData, so sync
            // sends the change later.
            if (!Util.isLocal(item.getServer_id())) {
                ConversionBean.setLocalUpdataData(item, "update");
            }
            StandByChildUntils.getInstance().insert(item);
            int next = finalindex + 1;
            if (next == BathsList.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
                return;
            }
            Repeatedjudge(next, BathsList);
        }
    }

    /**
     * Chooses which saved setting themes the page. A known team uses its coming-to-do setting; a
     * team missing from the store shows a toast and falls back to the user's today-to-do setting;
     * the personal space uses the user's coming-to-do setting. noteModel must be set before this
     * is called.
     */
    private ThemeBean getTheme() {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        ThemeBean themeBean;
        if (!FolderKeyUtils.user.equals(noteModel.getTeam_id()) && !StringUtils.isNull(noteModel.getTeam_id())) {
            ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (contactManagementBean == null) {
                ToastUtil.show("该团队不存在");
                themeBean = ThemeUntil.getTheme(getActivity(), userMessageBean.getToday_todo_setting_bean());
            } else {
                themeBean = ThemeUntil.getTheme(getActivity(), contactManagementBean.getComing_todo_setting_bean());
            }
        } else {
            themeBean = ThemeUntil.getTheme(getActivity(), userMessageBean.getComing_todo_setting_bean());
        }
        return themeBean;
    }


    /**
     * Works out the header label from the selected team and folder, starting from the default
     * text. In the personal space the label comes from the empty-folder parameter, the
     * default-folder setting, the private folder or a stored folder; in a team it comes from the
     * team name, the team's default folder or a stored folder. The blur bar shows only for
     * free-role users in a team.
     */
    private void updateFolderView() {
        noteModel = ModelHelper.getInstance().getNoteModel().clone();
        String folderName = "全部";
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            binding.trb.setVisibility(View.GONE);
            if (StringUtils.isNull(noteModel.getFolder_id())) {
                folderName = FolderKeyUtils.user_param;
            } else {
                // Any folder id that contains the default-folder key takes its name from the
                // user's default-folder setting, not from the folder table.
                if (noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                    folderName = userMessageBean.getDefault_folder_setting_bean().getFolder_name();
                } else if (FolderKeyUtils.privacy.equals(noteModel.getFolder_id())) {
                    folderName = "私密";
                } else {
                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                    if (folderBean != null) {
                        folderName = folderBean.getFolder_name();
                    }
                }
            }
        } else {
            if (RoleCheckUtil.isFree()) {
                binding.trb.setVisibility(View.VISIBLE);
            } else {
                binding.trb.setVisibility(View.GONE);
            }
            // When the team is missing locally the label keeps its default text.
            ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (contactManagementBean != null) {
                if (StringUtils.isNull(noteModel.getFolder_id())) {
                    folderName = contactManagementBean.getTeam_name();
                } else {
                    if (!StringUtils.isNull(noteModel.getFolder_id()) && noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                        folderName = contactManagementBean.getDefault_folder_setting_bean().getFolder_name();
                    } else {
                        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                        if (folderBean != null) {
                            folderName = folderBean.getFolder_name();
                        }
                    }
                }
            }
        }
        binding.tvNoteMenu.setText(folderName);
    }

    public boolean getParentIsHidden() {
        if (getParentFragment() instanceof ToDoFragment) {
            ToDoFragment setingFragment = (ToDoFragment) getParentFragment();
            return setingFragment.isHidden();
        } else {
            return true;
        }
    }


}
