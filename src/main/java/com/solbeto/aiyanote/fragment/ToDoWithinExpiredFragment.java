package com.solbeto.aiyanote.fragment;

import android.annotation.SuppressLint;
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
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.ToDoTypeBean;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinExpiredLayoutBinding;
import com.solbeto.aiyanote.greendao.FolderBeanUntils;
import com.solbeto.aiyanote.greendao.NotificationUntils;
import com.solbeto.aiyanote.greendao.RecycleNoteUntils;
import com.solbeto.aiyanote.greendao.StandByChildUntils;
import com.solbeto.aiyanote.greendao.StandByUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SyncNoteUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToDoThemeSyncUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.SkinDialog;
import com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.request.PostRequest;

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
 * 已过期下的待办
 */
public class ToDoWithinExpiredFragment extends Fragment {
    /**
     * Generated binding for the layout, set in onCreateView. Every later view access in this class
     * goes through it, so those methods need the view to have been created first.
     */
    private FragmentTodoWithinExpiredLayoutBinding binding;//代办布局Fragment
    /**
     * The one state object carried by the view model: batch flag, theme, login-prompt flag and
     * child list. Handlers change it in place and then post it again, which triggers a full redraw
     * in the observer.
     */
    private ToDoTypeBean toDoTypeBean;//列表实体
    private TodoWithinExpiredDetailedAdapter adapter;//列表适配器
    /**
     * Created with new in each onCreateView, not fetched from a provider, and filled with setValue
     * before the observer is attached.
     */
    private ToDoWithToDayViewModel toDoWithToDayViewModel;//这里数据持久用ViewModel
    /**
     * Rows on screen, handed to both the adapter and the bean. It is only reassigned when null;
     * otherwise it is cleared and refilled in place, so the same list object stays shared.
     */
    private ArrayList<ToDoBean> childBeans = new ArrayList<>();//子待办数据源
    /**
     * The adapter's current selection, replaced on each selection callback. Delete and give-up
     * read it and show a toast instead when it is empty.
     */
    private List<StandBysChildBean> BathChoseBeans = new ArrayList<>();//批量选择数据源
    /**
     * Header views that the observer recolors for the current theme: menu text, skin button,
     * selection count and cancel text. The observer checks the type of each entry before casting.
     */
    private List<Object> objectViews;//需要更换主题的按钮
    /**
     * Red-dot badge on the account tab, fed by the unread notification count from
     * NotificationUntils.
     */
    private QBadgeView qBadgeView;//账户通知未读
    /**
     * Count of items finished by setTopHttp. It also serves as the index of the next item to
     * process, and is reset to zero once it reaches the list size.
     */
    private int SucceeNum = 0;//记录请求次数
    /**
     * Set by onHiddenChanged. While it is true, the observer leaves the status bar alone, onResume
     * skips reloading, and the ParentShow and CancelSerach events are ignored.
     */
    private boolean isHidden = false;//当前fragment是否为隐藏状态
    /**
     * The parent tab last reported by navigation events: 0 notes, 1 to-do, 2 remind, 3 time line,
     * 4 account. The observer may color the status bar only when this is 1.
     */
    private int ShowParentFragment = 0;//当前父fragment是显示的那个

    /**
     * Inflates the layout, resolves the saved theme, loads today's expired items and decides
     * whether to show the login prompt. It then puts the bean into a new view model, binds it,
     * registers the header views and badge, and attaches the observer. The observer is tied to
     * getViewLifecycleOwner, so it stops when this view is destroyed.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_within_expired_layout, container, false);
        // Creating the view counts as the to-do tab being shown. Later GoComm, GoRemind,
        // GoTimeLine and GoAccount events change this value.
        ShowParentFragment = 1;//说明待办被显示了
        //初始化使用布局实体，类
        if (toDoTypeBean == null) {//初始化实体
            toDoTypeBean = new ToDoTypeBean();
        }
        toDoTypeBean.setBath(false);//批量操作
        ThemeBean theme;//主题变量
        //拿到本地的主题
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Expired_Theme))) {
            theme = ThemeUntil.getThemeStr(getActivity(), "theme8");//代表没有获取到主题，用默认theme8
        } else {
            //固定主题
            ThemeBean theme0 = JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Expired_Theme), ThemeBean.class);
            if (theme0 == null) {
                theme0 = ThemeUntil.getThemeStr(getActivity(), "theme8");//代表没有获取到主题，用默认theme8
                theme = theme0;
            } else {
                theme = ThemeUntil.getTheme(getActivity(), theme0);//初始化的主题
            }
        }
        LogUtil.i("过期主题=====" + theme);
        toDoTypeBean.setTheme(theme);//主题
        //替换列表数据源
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();
        String currentTimez = sdf.format(date);
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        List<ToDoBean> beans = StandByChildUntils.getInstance().getExpiredBeans(currentTimez);
        //判断是否显示未登录通知
        boolean isShow;
        // The prompt shows only when the user is logged out and has not dismissed it through
        // BaseApplication's hidden flag. A logged-in user never sees it. The LoginOut and
        // UnLoginStatusChange handlers repeat this same check.
        if (!Util.isLogin()) {
            if (BaseApplication.getInstance().getHiddenUnLogin()) {
                isShow = false;
            } else {
                isShow = true;
            }
        } else {
            isShow = false;
        }
        toDoTypeBean.setShowUnLogin(isShow);//未登录通知
        //替换列表数据源
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        childBeans.addAll(beans);
        toDoTypeBean.setChildItems(childBeans);
        // setValue delivers synchronously on the main thread, so the bean is set before the
        // binding reads it. Later updates use postValue, which can be called from any thread and
        // delivers on the main thread.
        toDoWithToDayViewModel = new ToDoWithToDayViewModel();
        toDoWithToDayViewModel.getToDo().setValue(toDoTypeBean);
        // Exposes this fragment to the layout's bindings, which can then call its public click
        // handlers onClick and onChangFragment.
        binding.setExpiredToDo(this);//按键事件
        binding.setToDayViewMode(toDoWithToDayViewModel);//数据源
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);
        //账户通知未读
        qBadgeView = new QBadgeView(getActivity());
        qBadgeView.bindTarget(binding.tvAccount);
        qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        qBadgeView.setExactMode(false);//不显示精确数字
        //主题变化
        toDoWithToDayViewModel.getToDo().observe(getViewLifecycleOwner(), new Observer<ToDoTypeBean>() {
            @Override
            public void onChanged(ToDoTypeBean toDoTypeBean) {
                LogUtil.i("toDoTypeBean=====" + JSONObject.toJSONString(toDoTypeBean));
                ThemeBean theme = null;
                //主题发生改变
                if (SPUtil.getBoolean(KeyUtil.isNight)) {//夜间模式
                    int Theme;//任务栏文字颜色
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));//状态样色，其实就是toolBar的颜色
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));//背景色
                    Theme = getActivity().getResources().getColor(R.color.white);//文字颜色
                    for (Object objectView : objectViews) {
                        if (objectView instanceof TextView) {
                            TextView tvMain = (TextView) objectView;
                            if (tvMain.getId() == R.id.tvNoteMenu) {
                                // A fresh icon is loaded each time so its color filter does not
                                // leak into other users of the resource. setCompoundDrawables,
                                // unlike the WithIntrinsicBounds variant, needs bounds set first,
                                // so they are taken from the minimum size.
                                @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                if (drawable != null) {
                                    drawable.setColorFilter(null);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvMain.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                            tvMain.setTextColor(getActivity().getResources().getColor(R.color.black));
                        } else if (objectView instanceof ImageView) {
                            ImageView tvMain = (ImageView) objectView;
                            tvMain.setColorFilter(null);//清除海洋过滤
                        } else if (objectView instanceof ImageButton) {
                            ImageView tvMain = (ImageView) objectView;
                            tvMain.setColorFilter(null);//清除海洋过滤
                        }
                    }
                } else {//非夜间模式
                    //获取字体颜色
                    if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Expired_Theme))) {
                        theme = ThemeUntil.getThemeStr(getActivity(), "theme8");//代表没有获取到主题，用默认theme8
                    } else {
                        //固定主题
                        ThemeBean theme0 = JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Expired_Theme), ThemeBean.class);
                        if (theme0 == null) {
                            theme0 = ThemeUntil.getThemeStr(getActivity(), "theme8");//代表没有获取到主题，用默认theme8
                            theme = theme0;
                        } else {
                            theme = ThemeUntil.getTheme(getActivity(), theme0);//初始化的主题
                        }
                    }
                    //判断是否使用了自定义主题
                    if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {
                        for (Object objectView : objectViews) {
                            //判断是否使用黑色字体
                            if (Util.isLocal(theme.getCustom_style()) || !theme.getCustom_style().equals("black")) {
                                if (objectView instanceof TextView) {
                                    TextView tvMain = (TextView) objectView;
                                    tvMain.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    if (tvMain.getId() == R.id.tvNoteMenu) {
                                        @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        LogUtil.i("图片是否为空============" + (drawable != null));
                                        if (drawable != null) {
                                            // SRC_IN keeps only the icon's alpha shape and fills
                                            // it with the given color, so the icon becomes a solid
                                            // white silhouette.
                                            drawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            tvMain.setCompoundDrawables(drawable, null, null, null);
                                        }
                                    }
                                } else if (objectView instanceof ImageView) {
                                    ImageView tvMain = (ImageView) objectView;
                                    tvMain.setColorFilter(getActivity().getResources().getColor(R.color.white));//设置白色海洋过滤
                                }
                            } else {
                                if (objectView instanceof TextView) {
                                    TextView tvMain = (TextView) objectView;
                                    tvMain.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    if (tvMain.getId() == R.id.tvNoteMenu) {
                                        @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        if (drawable != null) {
                                            drawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            tvMain.setCompoundDrawables(drawable, null, null, null);
                                        }
                                    }
                                } else if (objectView instanceof ImageView) {
                                    ImageView tvMain = (ImageView) objectView;
                                    tvMain.setColorFilter(getActivity().getResources().getColor(R.color.black));//设置黑色海洋过滤
                                }
                            }

                        }
                    } else {
                        // Built-in themes use black header text and clear any earlier tint. This
                        // undoes a white or black filter set while a custom theme was active.
                        for (Object objectView : objectViews) {
                            if (objectView instanceof TextView) {
                                TextView tvMain = (TextView) objectView;
                                if (tvMain.getId() == R.id.tvNoteMenu) {
                                    @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                    if (drawable != null) {
                                        drawable.setColorFilter(null);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tvMain.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }
                                tvMain.setTextColor(getActivity().getResources().getColor(R.color.black));
                            } else if (objectView instanceof ImageView) {
                                ImageView tvMain = (ImageView) objectView;
                                tvMain.setColorFilter(null);//清除海洋过滤
                            } else if (objectView instanceof ImageButton) {
                                ImageView tvMain = (ImageView) objectView;
                                tvMain.setColorFilter(null);//清除海洋过滤
                            }
                        }
                    }
                    int Theme;//任务栏文字颜色
                    // Title and content colors are hex strings from the resolved theme.
                    // Color.parseColor throws IllegalArgumentException if a string is malformed.
                    binding.rlMainLayout.setBackgroundColor(Color.parseColor(theme.getTitlecolor()));//状态样色，其实就是toolBar的颜色
                    binding.clRootLayout.setBackgroundColor(Color.parseColor(theme.getContentcolor()));//背景色
                    Theme = Color.parseColor(theme.getTitlecolor());//文字颜色
                }
                //通知批量操作状态
                Event eventBus = new Event();
                eventBus.setWhat("ToDoLong");
                eventBus.setBooleanData(toDoTypeBean.isBath());
                EventBus.getDefault().post(eventBus);
                //如果父类显示的是待办布局时才有权限改变状态栏,如果为登录页面则禁止修改状态栏颜色
                if (!isHidden && ShowParentFragment == 1) {
                    //android5.0以上系统才能够使用
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getActivity().getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), theme)));
                        window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), theme));
                    }
                }
                //如果为true则代表开启了批量操作，底部有操作目拦需要将界面div上移
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
                if (toDoTypeBean.isBath()) {
                    params.setMargins(0, 0, 0, Util.dp2px(getActivity(), 70));
                } else {
                    params.setMargins(0, 0, 0, Util.dp2px(getActivity(), 50));
                }
                binding.refreshLayout.setLayoutParams(params);
                binding.llMoreChose.setVisibility(toDoTypeBean.isBath() ? View.VISIBLE : View.GONE);//底部操作栏
                binding.rlUnLogin.setVisibility(toDoTypeBean.isShowUnLogin() ? View.VISIBLE : View.GONE);//未登录通知是否显示
                // The clickable span covers the last two characters of the message, from length
                // minus 2 to length, which is the login word. LinkMovementMethod is needed for the
                // TextView to pass the touch to the span. A transparent highlight stops a colored
                // box from flashing on press.
                if (toDoTypeBean.isShowUnLogin()) {
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    String result = binding.tvStatus.getText().toString();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(result);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        // Opening the login screen does not change the bean itself. The prompt is
                        // hidden later by the LoginOut or UnLoginStatusChange handling, or by a
                        // new view.
                        @Override
                        public void onClick(@NonNull View widget) {
                            LoginActivity.gotoActivity(getActivity());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));
                            ds.setUnderlineText(false);//删除下横线
                        }

                    };
                    builder.setSpan(clickableSpan, result.length() - 2, result.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(builder);
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * EventBus registration happens here and is undone in onDestroyView, so the subscription
     * follows the view's lifetime. initView runs only after the binding exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 初始化控件，事件，适配器
     */
    private void initView() {
        // Reset so that events arriving during setup, such as ParentShow and CancelSerach, are
        // handled.
        isHidden = false;//当前fragment不是隐藏状态，捕获初始化时的广播事件
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!Util.isVip()) {
                    SyncData();
                    refreshLayout.finishRefresh();
                } else {
                    //更新列表主题
                    ToDoThemeSyncUtil.getInstance().getExpiredTheme(new ToDoThemeSyncUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            onRefreshData();
                        }

                        @Override
                        public void onFailed() {
                            onRefreshData();
                        }
                    });
                }
            }
        });
        // Header label from the stored folder id. When Util.isLocal is true for it, the label is
        // 全部. An id found locally shows that folder's name. An id with no local folder shows 未分类
        // for "0" and 全部 otherwise.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
            binding.tvNoteMenu.setText("全部");
        } else {
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
            if (folderBean == null) {//证明本地没有该库
                if (!Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                    if (SPUtil.getString(KeyUtil.Show_Folder_id).equals("0")) {
                        binding.tvNoteMenu.setText("未分类");
                    } else {
                        binding.tvNoteMenu.setText("全部");
                    }
                } else {
                    binding.tvNoteMenu.setText("全部");
                }
            } else {
                binding.tvNoteMenu.setText(folderBean.getFolder_name());
            }
        }
        // The adapter is built after the listeners and label are set. On later calls initAdapter
        // only refreshes the theme.
        initAdapter();//初始化适配器
    }

    /**
     * 下拉刷新请求
     */
    private void onRefreshData() {
        // SyncNoteUtil fetches standby data. Only on success is the list reloaded. The refresh
        // header is closed with true or false, so it shows the matching result even when nothing
        // was reloaded.
        SyncNoteUtil.getInstance().syncsyncStandByRequest(getActivity(), new SyncNoteUtil.CallBack() {
            @Override
            public void onSuccess() {
                SyncData();
                binding.refreshLayout.finishRefresh(true);
            }

            @Override
            public void onFailed() {
                binding.refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * 初始化已过期适配器
     */
    private void initAdapter() {
        //初始化适配器
        if (adapter == null) {
            // First call: builds the adapter over childBeans with the bean's theme, attaches a
            // linear layout manager and installs both listeners. Later calls skip this and take
            // the else branch, which only pushes the stored theme into the existing adapter.
            adapter = new TodoWithinExpiredDetailedAdapter(getActivity(), childBeans, toDoTypeBean.getTheme());
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvNotes.setAdapter(adapter);
            // Any adapter operation reloads the list. A "Bath" operation that carries a Boolean
            // also switches batch mode and posts the bean, so the batch bar appears or disappears
            // before the reload.
            adapter.InterfaceOperation(new TodoWithinExpiredDetailedAdapter.InterfaceOperation() {
                @Override
                public void onItemOperation(String Operation, Object object) {
                    if (Operation.equals("Bath") && object instanceof Boolean) {
                        boolean isBath = (boolean) object;
                        toDoTypeBean.setBath(isBath);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    }
                    SyncData();
                }
            });

            //监听选择事件
            adapter.onBathListener(new TodoWithinExpiredDetailedAdapter.onBathListener() {
                // Receives the adapter's whole current selection each time it changes. The local
                // list is replaced, not merged, and the count label follows it; three selected
                // items give 已选择3项.
                @Override
                public void onItemBathonClick(String Operation, List<StandBysChildBean> object) {
                    //获取当前选中了多少个数据
                    if (BathChoseBeans == null) {
                        BathChoseBeans = new ArrayList<>();
                    }
                    if (BathChoseBeans.size() > 0) {
                        BathChoseBeans.clear();
                    }
                    BathChoseBeans.addAll(object);
                    binding.tvChoseNum.setText("已选择" + BathChoseBeans.size() + "项");
                }
            });
        } else {
            //固定主题
            ThemeBean theme;
            // Theme refresh for an adapter that already exists. This path falls back to the
            // built-in theme3 when nothing usable is stored, where the other lookups use theme8.
            if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Expired_Theme))) {
                theme = ThemeUntil.getThemeStr(getActivity(), "theme3");
            } else {
                String string = SPUtil.getString(KeyUtil.ToDo_Within_Expired_Theme);
                LogUtil.i("主题内容为=============" + string);
                ThemeBean theme0 = JsonUtil.getBean(string, ThemeBean.class);
                if (theme0 == null) {
                    theme0 = ThemeUntil.getThemeStr(getActivity(), "theme3");
                    theme = theme0;
                } else {
                    theme = ThemeUntil.getTheme(getActivity(), theme0);
                }
            }
            if (adapter != null) {
                adapter.setTheme(theme);
            }
        }
    }

    /**
     * 替换子孩子数据源
     */
    private void SyncData() {
        // Reloads today's expired items and carries check states across by id. An old row with id
        // X that was checked marks the new row with id X checked, and rows that are no longer
        // expired drop out. The matching is a nested loop costing old times new comparisons. The
        // list is then refilled in place, the adapter theme refreshed, and the bean posted to
        // redraw.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();
        String currentTimez = sdf.format(date);
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }

        List<ToDoBean> beans = StandByChildUntils.getInstance().getExpiredBeans(currentTimez);//获取已过期待办
        //从原数据拿出已勾选数据,将以前的勾选数据保存下来
        List<ToDoBean> toDoBeans = new ArrayList<>();
        toDoBeans.addAll(childBeans);
        for (int i = 0; i < toDoBeans.size(); i++) {
            for (int i1 = 0; i1 < beans.size(); i1++) {
                if (toDoBeans.get(i).getId().equals(beans.get(i1).getId())) {
                    beans.get(i1).setIscheck(toDoBeans.get(i).isIscheck());//勾选了
                }
            }
        }
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        //替换列表数据源
        childBeans.addAll(beans);
        toDoTypeBean.setChildItems(childBeans);
        // By now the adapter normally exists, so this call only re-reads the stored theme and
        // hands it to the adapter.
        initAdapter();
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register call in onActivityCreated. Without it, a
        // second onActivityCreated for a new view would register the same subscriber twice, which
        // EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);//注销事件
        super.onDestroyView();
    }

    /**
     * 按钮点击事件
     */
    public void onClick(View v) {
        // Dispatches clicks by view id: skin dialog, back to the notes menu, cancel batch, switch
        // to-do type, dismiss the login prompt, and the two batch actions, delete and give up.
        switch (v.getId()) {
            case R.id.ibSkin://更换主题事件
                // The dialog opens with the bean's current theme. Its callback builds the new
                // theme and saves it on either path below.
                SkinDialog skinDialog = new SkinDialog(getActivity(), toDoTypeBean.getTheme());
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean is_changging, String theme, long custom_bg_color, String textColor) {
                        // The dialog's choice is rebuilt as a ThemeBean. custom_theme becomes "on"
                        // when is_changging is true and "off" otherwise, and the result is
                        // resolved by ThemeUntil.getTheme before use.
                        ThemeBean themez = new ThemeBean();
                        themez.setTheme(theme);
                        themez.setCustom_style(textColor);
                        themez.setCustom_theme(is_changging ? "on" : "off");
                        themez.setCustom_bg_color(custom_bg_color);
                        //转逻辑主题
                        ThemeBean finalThemeBean = ThemeUntil.getTheme(getActivity(), themez);
                        // Members send the theme to the server under the type "Expired". On
                        // success, standbyString2 is cleared. On failure, the theme is passed to
                        // ConversionBean.setLocalUpdataData with "skin". Both outcomes then save
                        // it to preferences, set it on the bean and adapter, and redraw.
                        if (Util.isVip()) {
                            PostRequest request = Api.getSingleton().ToDoTypeTheme(
                                    "Expired",//代办type
                                    finalThemeBean.getTheme(),
                                    finalThemeBean.getCustom_bg_color(),
                                    finalThemeBean.getCustom_style(),
                                    finalThemeBean.getCustom_theme()
                            );
                            HttpRequest.getSingleton().okhttpPost(request, new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    finalThemeBean.setStandbyString2("");
                                    //保存到本地
                                    SPUtil.putString(KeyUtil.ToDo_Within_Expired_Theme, JSONObject.toJSONString(finalThemeBean));
                                    toDoTypeBean.setTheme(finalThemeBean);
                                    if (adapter != null) {
                                        adapter.setTheme(finalThemeBean);
                                    }
                                    LogUtil.i("是不是通过接口======成功===" + finalThemeBean);
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                }

                                @Override
                                public void onFailed(String error) {
                                    ConversionBean.setLocalUpdataData(finalThemeBean, "skin");
                                    LogUtil.i("今日待办主题================" + finalThemeBean);
                                    SPUtil.putString(KeyUtil.ToDo_Within_Expired_Theme, JSONObject.toJSONString(finalThemeBean));
                                    toDoTypeBean.setTheme(finalThemeBean);
                                    if (adapter != null) {
                                        adapter.setTheme(finalThemeBean);
                                    }
                                    LogUtil.i("是不是通过接口======失败===" + finalThemeBean);
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                }
                            });
                        } else {
                            // Non-members skip the request and go straight to the failure-style
                            // local save, including the "skin" mark from ConversionBean.
                            ConversionBean.setLocalUpdataData(finalThemeBean, "skin");
                            SPUtil.putString(KeyUtil.ToDo_Within_Expired_Theme, JSONObject.toJSONString(finalThemeBean));
                            toDoTypeBean.setTheme(finalThemeBean);
                            if (adapter != null) {
                                adapter.setTheme(finalThemeBean);
                            }
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        }
                    }
                });
                // The dialog is placed at the bottom of the screen, full width and as tall as its
                // content. show is called only after the window is set up.
                WindowManager.LayoutParams layoutParams = skinDialog.getWindow().getAttributes();
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                skinDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(layoutParams);
                skinDialog.show();
                break;
            case R.id.tvNoteMenu://回到便签主页
                // Asks the parent, through EventBus, to show the account menu. This fragment does
                // not handle "ShowAccount" itself.
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
            case R.id.tvCancl://取消批量操做
            case R.id.tvLongChoseCancel:
                // Leaving batch mode: the adapter clears its own selection first, then the bean
                // flag is reset and posted so the batch bar hides and the margin returns to 50 dp.
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                break;
            case R.id.tvChangeToDoType://切换当前待办类型

                List<String> list = new ArrayList<>();
                list.add("全部待办");
                list.add("今日待办");
                list.add("未来待办");
                list.add("已过期");
                list.add("已完成/已放弃");

                DialogUtil.ShowToDoShowTypeMenu(getActivity(), binding.rlMainLayout, list, "已过期", new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int i) {
                        if (i == 3) return;
                        Event event = new Event();
                        event.setWhat("ToDoChangeChangeType");
                        event.setData(list.get(i));
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
            case R.id.tvStausDelete:
                // Sets the app-wide hidden flag, then posts UnLoginStatusChange. This fragment
                // handles that event too, and the check there now finds the flag set and hides the
                // prompt.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                //未登录通知更新
                Event unLogin = new Event();
                unLogin.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(unLogin);
                break;
            case R.id.tvDelete: //删除
                // With nothing selected, a toast is shown and the method returns. Both batch
                // actions read index 0 first, so they need at least one item.
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                // Deletion starts only after the user confirms. The walk begins at index 0 of the
                // current selection list.
                DialogUtil.showCommDialog(getActivity(), "删除", "确定删除吗？数据可在回收站中找回。", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        //开始分解批量选择的数据源
                        DeleteHttp(0, BathChoseBeans);

                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.tvFangQi://放弃
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                // Give-up begins at Repeatedjudge, which decides per item whether a repeating item
                // is carried forward before it is closed.
                Repeatedjudge(0, BathChoseBeans);
                break;
        }
    }

    /**
     * 批量删除
     */
    private void DeleteHttp(int finalindex, List<StandBysChildBean> BathsList) {
        // Deletes the item at finalindex, then moves to the next, so n selected items take n
        // nested calls. Each item is first copied into the recycle store. An unsynced item is
        // removed locally. A synced item is either deleted through the API by members or, for
        // non-members or on API failure, stamped with delete_at and written back. After the last
        // item, batch mode ends and the list reloads.
        StandBysChildBean standBysChildBean = BathsList.get(finalindex);
        if (!Util.isVip()) {
            if (Util.isLocal(standBysChildBean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                StandByChildUntils.getInstance().delete(standBysChildBean);
            } else {
                RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                standBysChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                StandByChildUntils.getInstance().insert(standBysChildBean);
            }
            // finalindex + 1 equals the size only on the last item. With three selected, the index
            // runs 0, 1, 2 and stops after 2.
            if (finalindex + 1 == BathsList.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            } else {
                DeleteHttp(finalindex + 1, BathsList);
            }
        } else {
            if (Util.isLocal(standBysChildBean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                StandByChildUntils.getInstance().delete(standBysChildBean);
                if (finalindex + 1 == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                } else {
                    DeleteHttp(finalindex + 1, BathsList);
                }
            } else {
                // The server delete is addressed by chunk_id. The row is only removed locally in
                // the success callback.
                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().ToDoBlockDelete(standBysChildBean.getChunk_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                        StandByChildUntils.getInstance().delete(standBysChildBean);
                        if (finalindex + 1 == BathsList.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                        } else {
                            DeleteHttp(finalindex + 1, BathsList);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                        standBysChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                        StandByChildUntils.getInstance().insert(standBysChildBean);
                        if (finalindex + 1 == BathsList.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                        } else {
                            DeleteHttp(finalindex + 1, BathsList);
                        }
                    }
                });
            }
        }
    }


    /**
     * 置顶批量操作
     *
     * @param finalGoIndex
     * @param BathsList
     * @param val
     */
    private void setTopHttp(int finalGoIndex, List<StandBysChildBean> BathsList, String val) {
        // Sets top to val on the item at finalGoIndex, with top_at set to now for "on" and 0
        // otherwise. It advances using the SucceeNum counter rather than the parameter. Starting
        // with SucceeNum 0 and two items, items 0 and 1 are updated and the counter returns to 0.
        StandBysChildBean childBean = BathsList.get(finalGoIndex);
        childBean.setTop(val);
        childBean.setTop_at(val.equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
        // Non-members write locally. Only an item that already has a server id is marked with
        // "top" through ConversionBean.
        if (!Util.isVip()) {
            if (!Util.isLocal(childBean.getServer_id())) {
                ConversionBean.setLocalUpdataData(childBean, "top");
            }
            StandByChildUntils.getInstance().update(childBean);
            SucceeNum = SucceeNum + 1;
            if (SucceeNum == BathsList.size()) {//置顶结束
                SucceeNum = 0;
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            } else {
                setTopHttp(SucceeNum, BathsList, val);//继续修改置顶值
            }
        } else {
            //修改置顶网络请求
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoBlockToping(
                    childBean.getChunk_id(), childBean.getTop(), childBean.getTop_at()
            ), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String json) {
                    // The server's update_at is stored on the item before the local update. The
                    // item's top and top_at fields were already set before the request.
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    long update_at = jsonObject.getLong("update_at");
                    String top_at = jsonObject.getString("top_at");//置顶时间
                    childBean.setUpdate_at(update_at);//更新时间的值
                    StandByChildUntils.getInstance().update(childBean);
                    SucceeNum = SucceeNum + 1;
                    if (SucceeNum == BathsList.size()) {//置顶结束
                        SucceeNum = 0;
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    } else {
                        setTopHttp(SucceeNum, BathsList, val);//继续修改置顶值
                    }
                }

                @Override
                public void onFailed(String error) {
                    // A failed request marks the item with "top", the same mark the offline path
                    // uses for synced items, and still updates the row and moves on.
                    ConversionBean.setLocalUpdataData(childBean, "top");
                    StandByChildUntils.getInstance().update(childBean);
                    SucceeNum = SucceeNum + 1;
                    if (SucceeNum == BathsList.size()) {//置顶结束
                        SucceeNum = 0;
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    } else {
                        setTopHttp(SucceeNum, BathsList, val);//继续修改置顶值
                    }
                }
            });
        }
    }


    /**
     * 事件跳转到别的fragment
     */
    public void onChangFragment(View v) {
        // Turns tab clicks into navigation events for the parent. The to-do tab returns early,
        // since this fragment is part of that tab.
        Event event = new Event();
        switch (v.getId()) {
            case R.id.tvCommNote://便签
                event.setWhat("GoComm");
                break;
            case R.id.tvToDoNote:
                return;
            case R.id.tvTimeLineNote://轨迹
                event.setWhat("GoTimeLine");
                break;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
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
        // Records visibility and reloads when shown. It then passes !hidden as isPause: showing
        // passes true, which sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; hiding passes false, which uses
        // ThemeUntil.getBarTextColors.
        isHidden = hidden;
        //判断fragment是不是显示状态
        if (!hidden) SyncData();
        ShowOnPauseStatusBarColor(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume only while visible, so expired items stay current after returning
        // from another screen.
        if (!isHidden) SyncData();

    }

    /**
     * Runs on the main thread, as ThreadMode.MAIN requests, so the handlers below can update views
     * directly. Each branch compares the event's what string, and more than one branch can run for
     * the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event == null) return;
        //处理事件
        if (event.getWhat().equals("ParentShow") && !isHidden) {
            ShowOnPauseStatusBarColor(false);
        }
        // An external cancel leaves batch mode the same way as the cancel buttons, but only while
        // this fragment is visible.
        if (event.getWhat().equals("CancelSerach") && !isHidden) {//取消批量操作
            adapter.setCancel();
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        // The Go* events keep ShowParentFragment current, so the observer changes the status bar
        // only while the to-do tab is in front.
        if (event.getWhat().equals("GoComm")) {//父类跳转便签布局
            ShowParentFragment = 0;
        }
        if (event.getWhat().equals("GoToDo")) {//父类跳转待办布局
            ShowParentFragment = 1;
        }
        if (event.getWhat().equals("GoRemind")) {//父类跳转提醒布局
            ShowParentFragment = 2;
        }
        if (event.getWhat().equals("GoTimeLine")) {//父类跳转轨迹布局
            ShowParentFragment = 3;
        }
        if (event.getWhat().equals("GoAccount")) {//父类跳转我的布局
            ShowParentFragment = 4;
        }
        // After logout the prompt check runs again. The hidden flag in BaseApplication can still
        // keep the prompt off after a logout.
        if (event.getWhat().equals("LoginOut")) {//如果退出了，则重新显示未登录通知
            //判断是否显示未登录通知
            boolean isShow;
            if (!Util.isLogin()) {
                if (BaseApplication.getInstance().getHiddenUnLogin()) {
                    isShow = false;
                } else {
                    isShow = true;
                }
            } else {
                isShow = false;
            }
            toDoTypeBean.setShowUnLogin(isShow);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            //判断是否显示未登录通知
            boolean isShow;
            if (!Util.isLogin()) {
                if (BaseApplication.getInstance().getHiddenUnLogin()) {
                    isShow = false;
                } else {
                    isShow = true;
                }
            } else {
                isShow = false;
            }
            toDoTypeBean.setShowUnLogin(isShow);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        // The badge is hidden when there are no unread notifications, and the count is set in
        // either case. selectUnRead is queried twice.
        if (event.getWhat().equals("NotificationSync")) {//修改未读消息，只有未读消息
            //未读消息
            boolean isNoRead = NotificationUntils.getInstance().selectUnRead().size() == 0;
            qBadgeView.hide(isNoRead);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        // Updates the header label when the folder changes. Here a missing folder shows 全部, with
        // no special case for id "0" as in initView.
        if (event.getWhat().equals("ChangeFolder")) {
            if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                binding.tvNoteMenu.setText("全部");
            } else {
                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
                if (folderBean == null) {//证明本地没有该库
                    binding.tvNoteMenu.setText("全部");
                } else {
                    binding.tvNoteMenu.setText(folderBean.getFolder_name());
                }
            }
        }
        LogUtil.i("待办是否收到了改变==============过期==" + event.getWhat());
    }

    /**
     * 处理状态栏颜色，为状态栏onpase跟resume做处理
     */
    public void ShowOnPauseStatusBarColor(boolean isPause) {
        // Resolves the stored theme again and paints the status bar with its bar color. isPause
        // true forces SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status bar icons; false
        // takes the flags from ThemeUntil.getBarTextColors. setSystemUiVisibility replaces all
        // earlier system UI flags instead of adding to them.
        ThemeBean theme;
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Expired_Theme))) {
            theme = ThemeUntil.getThemeStr(getActivity(), "theme8");//代表没有获取到主题，用默认theme8
        } else {
            //固定主题
            ThemeBean theme0 = JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Expired_Theme), ThemeBean.class);
            if (theme0 == null) {
                theme0 = ThemeUntil.getThemeStr(getActivity(), "theme8");//代表没有获取到主题，用默认theme8
                theme = theme0;
            } else {
                theme = ThemeUntil.getTheme(getActivity(), theme0);//初始化的主题
            }
        }
        //android5.0以上系统才能够使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), theme)));
            if (isPause) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏黑色字体
            } else {
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), theme));//按主题设置状态栏字体颜色
            }
        }
    }

    /**
     * 批量循环数据源
     *
     * @param finalGoIndex
     * @param BathsList
     */
    private void Repeatedjudge(int finalGoIndex, List<StandBysChildBean> BathsList) {
        // CalendarUtil.getNextConstantDay gives the item's next repeat date. When Util.isLocal
        // holds for that date, or CalendarUtil.isExceed reports it is past the end, the item is
        // simply closed by BathToFangQi. Otherwise setConstant makes the follow-up entry. Both go
        // on with the next index, so the three methods form one chain over the selection.
        StandBysChildBean standBysChildBean = BathsList.get(finalGoIndex);
        //查看下一个常规时间增新后是否过期，如果没有过期继续增新关联
        String nexcon = CalendarUtil.getNextConstantDay(standBysChildBean);
        if (Util.isLocal(nexcon) || CalendarUtil.isExceed(standBysChildBean, nexcon)) {//不需要增新继续下一条
            // BathToFangQi passes the next entry back to Repeatedjudge.
            BathToFangQi(finalGoIndex, BathsList);
        } else {//存在需要增新
            // The computed date is passed along, so setConstant does not have to call
            // getNextConstantDay again.
            setConstant(finalGoIndex, nexcon, BathsList);
        }
    }

    /**
     * 为下一个常规任务生成节点，并有当前节点指向GO节点
     */
    private void setConstant(int finalGoIndex, String nextConstantDay, List<StandBysChildBean> BathsList) {
        //常规操作，删除当前todo生成go一个todo
        StandBysChildBean standBysChildBean = BathsList.get(finalGoIndex);
        // Builds Gob, a closed, not-done copy of the item with a new chunk id, no database id or
        // server id, and done_at set to now. The original is stamped with the current user as doer
        // and becomes the live item with the next constant date. It is marked deleted instead when
        // there is no next date or the date is past the end.
        if (standBysChildBean == null) return;
        String doer_id = RoleCheckUtil.getUserDoer_id();
        String doer_username = RoleCheckUtil.getUserName();//账号名称
        String doer_nickname = RoleCheckUtil.getUserNickname();//账号完整名称
        StandBysChildBean Gob;//去向节点
        Gob = standBysChildBean.clone();//拷贝当前子待办
        // The id is cleared so the copy is not stored over the original's row when inserted.
        Gob.setId(null);
        Gob.setDone("on");//完成当前子待办，其实没有这个字段的时候这里是on但是下面被改成off代表操作中
        Gob.setServer_id("");//新的，服务器的值为空
        // The new chunk id comes from the current time. For members, the server's new_chunk_ids
        // later replace it.
        Gob.setChunk_id(SystemUtil.getcurrentTimeMillis());//重新获取一个新令牌
        Gob.setDone_at(SystemUtil.getlongcurrentTimeMillis());//完成时间
        Gob.setDone("off");//重新获取一个完成待办,生成去向节点时没有完成，所以为off
        Gob.setClosed("on");//复制子待办条线完成对象，关闭了子待办条线
        //更新当前节点完成人
        standBysChildBean.setDoer_id(doer_id);
        standBysChildBean.setDoer_nickname(doer_nickname);
        standBysChildBean.setDoer_username(doer_username);
        //将选择的日期改造成当前日志i的时分秒
        long time = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(Gob.getConstant_at());
            if (date != null) {
                Calendar now = Calendar.getInstance();
                // 2. 提取当前日期的时分秒（24小时制）
                int hour = now.get(Calendar.HOUR_OF_DAY); // 时（0-23）
                int minute = now.get(Calendar.MINUTE);    // 分
                int second = now.get(Calendar.SECOND);    // 秒
                // 3. 初始化Calendar实例，设置为选中日期
                // 4. 用当前时间的时分秒覆盖选中日期的时间部分
                Calendar selectedCal = Calendar.getInstance();
                selectedCal.setTime(date); // 先设置为选中的日期
                selectedCal.set(Calendar.HOUR_OF_DAY, hour); // 替换小时
                selectedCal.set(Calendar.MINUTE, minute);    // 替换分钟
                selectedCal.set(Calendar.SECOND, second);    // 替换秒
                // 5. 获取合并后的毫秒值（时间戳）
                time = selectedCal.getTimeInMillis() * 1000; //这里是毫秒值乘于1000之后变微秒
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtil.i("Constant_at========" + time);
        // Only a positive time replaces create_at, so after a parse failure the copy keeps the
        // create_at cloned from the original.
        if (time > 0) {
            Gob.setCreate_at(time);//重新获取一个新的创建日期时间
        }
        //查询父待办
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id());

        // Without a parent note, the method returns before any write or any further step in the
        // chain.
        if (standBysBean == null) return;
        //本次操作动用的新生成子待办列表
        List<StandBysChildBean> new_chunks = new ArrayList<>();//下一个子待办
        List<StandBysChildBean> update_chunks = new ArrayList<>();//更新的子待办
        List<StandBysChildBean> delete_chunks = new ArrayList<>();//删除的子待办
        //常规操作
        if (Util.isLocal(nextConstantDay)) {//不需要增新继续下一条
            standBysChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            delete_chunks.add(standBysChildBean);
        } else {//存在需要增新
            if (CalendarUtil.isExceed(standBysChildBean, nextConstantDay)) {
                standBysChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                delete_chunks.add(standBysChildBean);
            } else {
                standBysChildBean.setConstant_at(nextConstantDay);//将当前子待办常规时间改编
                update_chunks.add(standBysChildBean);
            }
        }
        new_chunks.add(Gob);//新生成的子待办添加到
        // Non-member paths. If the item or its parent has no server id, both rows are stored as
        // they are, and the alarm is rescheduled unless Util.isVips. A synced item under a synced
        // parent gets a "Constant_at" mark when its date moved.
        if (!Util.isVip()) {
            if (Util.isLocal(standBysChildBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(Gob);
                StandByChildUntils.getInstance().insert(standBysChildBean);
                // Alarm rescheduling is skipped when Util.isVips is true.
                // SetAlarmTimer.UpdateStandBy receives the item with its new constant date.
                if (!Util.isVips()) {
                    //VIP会员离线无需设置提醒时间
                    SetAlarmTimer.UpdateStandBy(standBysChildBean);
                }
                if (finalGoIndex + 1 == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                } else {
                    Repeatedjudge(finalGoIndex + 1, BathsList);
                }
            } else {
                if (Util.isLocal(standBysBean.getServer_id())) {
                    StandByChildUntils.getInstance().insert(Gob);
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    if (!Util.isVips()) {
                        //VIP会员离线无需设置提醒时间
                        SetAlarmTimer.UpdateStandBy(standBysChildBean);
                    }
                    if (finalGoIndex + 1 == BathsList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    } else {
                        Repeatedjudge(finalGoIndex + 1, BathsList);
                    }
                } else {
                    if (!Util.isLocal(nextConstantDay) && !CalendarUtil.isExceed(standBysChildBean, nextConstantDay)) {//存在下一个常规时间且未结束
                        // ConversionBean.StatusConversion turns standbyString2 into a list.
                        // "Constant_at" is added and the list is written back as JSON. This is the
                        // same field a successful server update clears.
                        List<String> status = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                        status.add("Constant_at");
                        standBysChildBean.setStandbyString2(JSONObject.toJSONString(status));
                    }//更新当前子待办常规时间值
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    StandByChildUntils.getInstance().insert(Gob);
                    if (finalGoIndex + 1 == BathsList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    } else {
                        Repeatedjudge(finalGoIndex + 1, BathsList);
                    }
                }
            }
        } else {
            // Member paths. Unsynced items or parents are stored locally like the offline case. A
            // fully synced pair sends one UpdateStandbyNotes request carrying the new, updated and
            // deleted chunks.
            if (Util.isLocal(standBysChildBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(Gob);
                StandByChildUntils.getInstance().insert(standBysChildBean);
                if (!Util.isVips()) {
                    //VIP会员离线无需设置提醒时间
                    SetAlarmTimer.UpdateStandBy(standBysChildBean);
                }
                if (finalGoIndex + 1 == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                } else {
                    Repeatedjudge(finalGoIndex + 1, BathsList);
                }
            } else {
                if (Util.isLocal(standBysBean.getServer_id())) {
                    StandByChildUntils.getInstance().insert(Gob);
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    if (!Util.isVips()) {
                        //VIP会员离线无需设置提醒时间
                        SetAlarmTimer.UpdateStandBy(standBysChildBean);
                    }
                    if (finalGoIndex + 1 == BathsList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    } else {
                        Repeatedjudge(finalGoIndex + 1, BathsList);
                    }
                } else {
                    //发送请求自动生成子核对标
                    HttpRequest.getSingleton().okhttpPut(
                            Api.getSingleton().UpdateStandbyNotes(standBysBean, new_chunks, update_chunks, delete_chunks),
                            new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    // On "OperationSuccess", updated items lose their marks and
                                    // are saved in one transaction. Each id in new_chunk_ids,
                                    // taken in the order new_chunks was built, becomes both
                                    // chunk_id and server_id of the matching new item, along with
                                    // the parent's note id and update_at. Any other code is
                                    // handled like a failed request.
                                    JSONObject jsonObject = JSONObject.parseObject(json);
                                    String code = jsonObject.getString("code");
                                    String msg = jsonObject.getString("msg");
                                    if (code.equals("OperationSuccess")) {
                                        long update_at = jsonObject.getLong("update_at");
                                        for (int i = 0; i < update_chunks.size(); i++) {
                                            update_chunks.get(i).setStandbyString2("");
                                        }
                                        StandByChildUntils.getInstance().insertInTx(update_chunks);//批量更新子待办
                                        //本地处理子待办数据
                                        JSONArray jsonArray = (JSONArray) JSON.parse(jsonObject.getString("new_chunk_ids"));
                                        // Index j pairs the returned ids with new_chunks by
                                        // position. Here new_chunks holds only Gob, so a single
                                        // returned id names it.
                                        for (int j = 0; j < jsonArray.size(); j++) {
                                            new_chunks.get(j).setChunk_id((String) jsonArray.get(j));
                                            new_chunks.get(j).setNote_id(standBysChildBean.getNote_id());//为新添加的Go子待办配置父待办id
                                            new_chunks.get(j).setServer_id((String) jsonArray.get(j));//Go独自的服务器id
                                            new_chunks.get(j).setUpdate_at(update_at);
                                            StandByChildUntils.getInstance().insert(new_chunks.get(j));//保存新生成的子待办
                                        }
                                        StandByChildUntils.getInstance().insert(standBysChildBean);
                                        //开始下一个批量请求
                                        if (finalGoIndex + 1 == BathsList.size()) {
                                            toDoTypeBean.setBath(false);
                                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                            adapter.setCancel();
                                            SyncData();
                                        } else {
                                            Repeatedjudge(finalGoIndex + 1, BathsList);
                                        }
                                    } else {
                                        // Rejected by the server: the item gets the "Constant_at"
                                        // mark when its date moved. Both rows are stored locally
                                        // and the alarm is rescheduled, as on the offline path.
                                        if (!Util.isLocal(nextConstantDay) && !CalendarUtil.isExceed(standBysChildBean, nextConstantDay)) {//存在下一个常规时间且未结束
                                            List<String> status = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                                            status.add("Constant_at");
                                            standBysChildBean.setStandbyString2(JSONObject.toJSONString(status));
                                        }
                                        StandByChildUntils.getInstance().insert(standBysChildBean);
                                        StandByChildUntils.getInstance().insert(Gob);
                                        if (!Util.isVips()) {
                                            //VIP会员离线无需设置提醒时间
                                            SetAlarmTimer.UpdateStandBy(standBysChildBean);
                                        }
                                        if (finalGoIndex + 1 == BathsList.size()) {
                                            toDoTypeBean.setBath(false);
                                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                            adapter.setCancel();
                                            SyncData();
                                        } else {
                                            Repeatedjudge(finalGoIndex + 1, BathsList);
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(String error) {
                                    // A network failure repeats the rejected-code handling, so the
                                    // batch still moves on to the next item.
                                    if (!Util.isLocal(nextConstantDay) && !CalendarUtil.isExceed(standBysChildBean, nextConstantDay)) {//存在下一个常规时间且未结束
                                        List<String> status = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                                        status.add("Constant_at");
                                        standBysChildBean.setStandbyString2(JSONObject.toJSONString(status));
                                    }
                                    StandByChildUntils.getInstance().insert(standBysChildBean);
                                    StandByChildUntils.getInstance().insert(Gob);
                                    if (!Util.isVips()) {
                                        //VIP会员离线无需设置提醒时间
                                        SetAlarmTimer.UpdateStandBy(standBysChildBean);
                                    }
                                    if (finalGoIndex + 1 == BathsList.size()) {
                                        toDoTypeBean.setBath(false);
                                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                        adapter.setCancel();
                                        SyncData();
                                    } else {
                                        Repeatedjudge(finalGoIndex + 1, BathsList);
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * 放弃
     *
     * @param finalindex
     * @param bathsList
     */
    private void BathToFangQi(int finalindex, List<StandBysChildBean> bathsList) {
        //结束
        if (finalindex == bathsList.size()) {
            // An index past the end closes the batch: batch mode ends, the adapter selection
            // clears and the list reloads, instead of reading outside the list.
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            adapter.setCancel();
            SyncData();
            return;
        }
        // Giving up means done "off", closed "on", done_at now and the current user as doer. The
        // parent note is looked up here but not read by the later steps.
        StandBysChildBean standBysChildBean = bathsList.get(finalindex);
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id());
        String doer_id = RoleCheckUtil.getUserDoer_id();//账号id
        String doer_username = RoleCheckUtil.getUserName();//账号名称
        String doer_nickname = RoleCheckUtil.getUserNickname();//账号完整名称
        standBysChildBean.setDone("off");
        standBysChildBean.setClosed("on");
        standBysChildBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        standBysChildBean.setDoer_id(doer_id);
        standBysChildBean.setDoer_nickname(doer_nickname);
        standBysChildBean.setDoer_username(doer_username);
        // Non-members, or an item with no server id, save locally. The next item goes through
        // Repeatedjudge again, so every selected item gets its own repeat check.
        if (!Util.isVip() || Util.isLocal(standBysChildBean.getServer_id())) {//没有vip或未同步到服务器
            // Only an item that already has a server_id gets the update tag here.
            if (!Util.isLocal(standBysChildBean.getServer_id())) {
                List<String> status = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                status.add("update");
                standBysChildBean.setStandbyString2(JSONObject.toJSONString(status));
            }
            StandByChildUntils.getInstance().insert(standBysChildBean);
            if (finalindex + 1 == bathsList.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            } else {
                Repeatedjudge(finalindex + 1, bathsList);
            }
        } else {
            //发送请求修改子待办
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoUpdate(standBysChildBean), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String json) {
                    // A code other than "OperationSuccess" is passed to this callback's own
                    // onFailed. The item then gets the same "update" mark and local save as after
                    // a network failure.
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (code.equals("OperationSuccess")) {//修改服务器接口成功同时修改本地数据
                        standBysChildBean.setStandbyString2("");
                        StandByChildUntils.getInstance().insert(standBysChildBean);
                        if (finalindex + 1 == bathsList.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                        } else {
                            Repeatedjudge(finalindex + 1, bathsList);
                        }
                    } else {
                        onFailed(msg);
                    }
                }

                @Override
                public void onFailed(String error) {
                    // The "update" mark goes into standbyString2 and the closed item is saved, so
                    // the chain carries on even when the server did not accept the change.
                    List<String> status = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                    status.add("update");
                    standBysChildBean.setStandbyString2(JSONObject.toJSONString(status));
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    if (finalindex + 1 == bathsList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    } else {
                        Repeatedjudge(finalindex + 1, bathsList);
                    }
                }
            });
        }
    }
}
