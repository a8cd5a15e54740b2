package com.solbeto.aiyanote.fragment;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.adapter.TodoWithinCompletedDetailedAdapter;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.ToDoTypeBean;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinCompletedLayoutBinding;
import com.solbeto.aiyanote.greendao.FolderBeanUntils;
import com.solbeto.aiyanote.greendao.NotificationUntils;
import com.solbeto.aiyanote.greendao.RecycleNoteUntils;
import com.solbeto.aiyanote.greendao.StandByChildUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SyncNoteUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToDoThemeSyncUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.SkinDialog;
import com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class ToDoWithinCompletedFragment extends Fragment {

    private FragmentTodoWithinCompletedLayoutBinding binding;
    /**
     * Views whose text color and icon tint follow the theme. onCreateView adds four views, and the
     * LiveData observer walks the list on every change.
     */
    private List<Object> objectViews;
    private ToDoWithToDayViewModel toDoWithToDayViewModel;
    private TodoWithinCompletedDetailedAdapter adapter;
    private ArrayList<ToDoBean> childBeans = new ArrayList<>();
    /**
     * Items picked in batch mode. Each onBathListener callback replaces the whole list, and it is
     * handed to DeleteHttp when deletion is confirmed.
     */
    private List<StandBysChildBean> BathChoseBeans = new ArrayList<>();
    /**
     * Central screen state: batch flag, theme, login-banner flag and list rows. A change reaches
     * the views only after the bean is posted to the view model's LiveData.
     */
    private ToDoTypeBean toDoTypeBean;
    private int SucceeNum = 0;
    /**
     * Range bounds in epoch milliseconds. A Start_Time of 0 means no range has been chosen yet,
     * which makes SyncData fill in its default week; the date dialog overwrites both bounds.
     */
    private long Start_Time = 0;
    private long End_Time = 0;
    /**
     * Kept in step with onHiddenChanged. While it is true, onResume skips reloading, and the
     * observer, ParentShow and CancelSerach leave the status bar and batch mode alone.
     */
    private boolean isHidden = false;
    /**
     * Set to 1 when the view is created and changed by the Go* events in onEventMainThread. The
     * observer colors the status bar only while the value is 1.
     */
    private int ShowParentFragment = 0;//当前显示的页面，0普通笔记，1待办，2提醒，3时间轴，4账户
    /**
     * Badge on the account tab that shows the unread notification count; it is refreshed on
     * NotificationSync.
     */
    private QBadgeView qBadgeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_within_completed_layout, container, false);
        // Starts at 1 so the observer's first run can color the status bar for this tab.
        ShowParentFragment = 1;
        if (toDoTypeBean == null) {
            toDoTypeBean = new ToDoTypeBean();
        }
        // Every new view starts outside batch mode, even when the bean survives from an earlier
        // view.
        toDoTypeBean.setBath(false);
        ThemeBean themeBean;
        // Theme resolution, repeated in the observer, initAdapter and ShowOnPauseStatusBarColor.
        // The stored JSON is parsed into a ThemeBean and completed by ThemeUntil.getTheme. The
        // built-in "theme3" is used instead when Util.isLocal accepts the stored string or when
        // parsing yields null.
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme))) {
            themeBean = ThemeUntil.getThemeStr(getActivity(), "theme3");
        } else {
            ThemeBean bean = JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme), ThemeBean.class);
            if (bean == null) {
                themeBean = ThemeUntil.getThemeStr(getActivity(), "theme3");
            } else {
                themeBean = ThemeUntil.getTheme(getActivity(), bean);
            }
        }
        toDoTypeBean.setTheme(themeBean);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<ToDoBean> list = new ArrayList<>();
        // On first creation both bounds are still 0, so this query runs with a 0 ~ 0 range.
        // initView resets isHidden to false, so the following onResume calls SyncData, which
        // replaces these rows and adds the header row this list lacks.
        list.addAll(StandByChildUntils.getInstance().getCompletedBeans(Start_Time, End_Time));
        // The banner shows only when nobody is logged in and the user has not dismissed it through
        // tvStausDelete.
        toDoTypeBean.setShowUnLogin(!Util.isLogin()&&!BaseApplication.getInstance().getHiddenUnLogin());
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        childBeans.addAll(list);
        toDoTypeBean.setChildItems(childBeans);
        // setValue runs before the observer below is attached. LiveData still delivers this latest
        // value to the observer once the view lifecycle becomes active, so the first redraw
        // happens without another post.
        toDoWithToDayViewModel = new ToDoWithToDayViewModel();
        toDoWithToDayViewModel.getToDo().setValue(toDoTypeBean);
        // Hands this fragment and the view model to the layout's binding variables.
        binding.setCompletedToDo(this);
        binding.setToDayViewMode(toDoWithToDayViewModel);
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        //文本字体颜色以及图标颜色的变换
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);
        // The badge is attached to the account tab and starts at the current unread count from
        // NotificationUntils.
        qBadgeView = new QBadgeView(getActivity());
        qBadgeView.bindTarget(binding.tvAccount);
        qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        qBadgeView.setExactMode(false);
        // Runs on every setValue or postValue and redraws everything from the bean it receives. It
        // is tied to the view lifecycle, so it stops when the view is destroyed.
        toDoWithToDayViewModel.getToDo().observe(getViewLifecycleOwner(), new Observer<ToDoTypeBean>() {
            @Override
            public void onChanged(ToDoTypeBean toDoTypeBean) {
                ThemeBean SkinBean = null;
                // Night mode ignores the theme. It uses fixed resource colors for both
                // backgrounds, black text, and clears tint from the menu icon and images.
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    //夜间模式
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                    int titleColor = getActivity().getResources().getColor(R.color.white);
                    for (Object object : objectViews) {
                        if (object instanceof TextView) {
                            TextView TextColor = (TextView) object;
                            if (TextColor.getId() == R.id.tvNoteMenu) {
                                // The menu icon is reloaded from resources on each pass and given
                                // explicit bounds, because setCompoundDrawables draws with
                                // whatever bounds the drawable already has.
                                Drawable drawable_go_right = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                if (drawable_go_right != null) {
                                    drawable_go_right.setColorFilter(null);
                                    drawable_go_right.setBounds(0, 0, drawable_go_right.getMinimumWidth(), drawable_go_right.getMinimumHeight());
                                    TextColor.setCompoundDrawables(drawable_go_right, null, null, null);
                                }
                            }
                            TextColor.setTextColor(getActivity().getResources().getColor(R.color.black));
                        } else if (object instanceof ImageView) {
                            ImageView imageView = (ImageView) object;
                            imageView.setColorFilter(null);
                        } else if (object instanceof ImageButton) {
                            ImageButton ImageButton = (ImageButton) object;
                            ImageButton.setColorFilter(null);
                        }

                    }

                } else {
                    //其它模式,按主题设置颜色
                    LogUtil.i("监听中的bean实体=========11111====="+SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme));

                    if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme))) {
                        SkinBean = ThemeUntil.getThemeStr(getActivity(), "theme3");
                    } else {
                        ThemeBean bean = JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme), ThemeBean.class);
                        if (bean == null) {
                            SkinBean = ThemeUntil.getThemeStr(getActivity(), "theme3");
                        } else {
                            SkinBean = ThemeUntil.getTheme(getActivity(), bean);
                        }
                    }
                    // A theme not marked custom "on" gets the stock look: black text and no tint.
                    // A custom theme uses black for text and icons when custom_style is "black";
                    // any other value gives white.
                    if (Util.isLocal(SkinBean.getCustom_theme()) || !SkinBean.getCustom_theme().equals("on")) {
                        for (Object object : objectViews) {
                            if (object instanceof TextView) {
                                TextView TextColor = (TextView) object;
                                if (TextColor.getId() == R.id.tvNoteMenu) {
                                    Drawable drawable_go_right = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                    if (drawable_go_right != null) {
                                        drawable_go_right.setColorFilter(null);
                                        drawable_go_right.setBounds(0, 0, drawable_go_right.getMinimumWidth(), drawable_go_right.getMinimumHeight());
                                        TextColor.setCompoundDrawables(drawable_go_right, null, null, null);
                                    }
                                }
                                TextColor.setTextColor(getActivity().getResources().getColor(R.color.black));
                            } else if (object instanceof ImageView) {
                                ImageView imageView = (ImageView) object;
                                imageView.setColorFilter(null);
                            } else if (object instanceof ImageButton) {
                                ImageButton ImageButton = (ImageButton) object;
                                ImageButton.setColorFilter(null);
                            }

                        }
                    } else {
                        if (!Util.isLocal(SkinBean.getCustom_style()) && SkinBean.getCustom_style().equals("black")) {
                            for (Object object : objectViews) {
                                if (object instanceof TextView) {
                                    TextView TextColor = (TextView) object;
                                    TextColor.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    if (TextColor.getId() == R.id.tvNoteMenu) {
                                        Drawable drawable_go_right = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        if (drawable_go_right != null) {
                                            // SRC_IN paints the icon's opaque pixels in the single
                                            // color while keeping its shape.
                                            drawable_go_right.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            drawable_go_right.setBounds(0, 0, drawable_go_right.getMinimumWidth(), drawable_go_right.getMinimumHeight());
                                            TextColor.setCompoundDrawables(drawable_go_right, null, null, null);
                                        }
                                    }
                                } else if (object instanceof ImageView) {
                                    ImageView imageView = (ImageView) object;
                                    imageView.setColorFilter(getActivity().getResources().getColor(R.color.black));
                                }

                            }
                        } else {
                            for (Object object : objectViews) {
                                if (object instanceof TextView) {
                                    TextView TextColor = (TextView) object;
                                    TextColor.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    if (TextColor.getId() == R.id.tvNoteMenu) {
                                        Drawable drawable_go_right = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        LogUtil.i("图片是否为空============" + (drawable_go_right != null));
                                        if (drawable_go_right != null) {
                                            drawable_go_right.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            drawable_go_right.setBounds(0, 0, drawable_go_right.getMinimumWidth(), drawable_go_right.getMinimumHeight());
                                            TextColor.setCompoundDrawables(drawable_go_right, null, null, null);
                                        }
                                    }

                                } else if (object instanceof ImageView) {
                                    ImageView imageView = (ImageView) object;
                                    imageView.setColorFilter(getActivity().getResources().getColor(R.color.white));
                                }

                            }
                        }
                    }




                    LogUtil.i("监听中的bean实体========="+SkinBean);
                    // Header and content backgrounds come from the theme's color strings, parsed
                    // by Color.parseColor.
                    binding.rlMainLayout.setBackgroundColor(Color.parseColor(SkinBean.getTitlecolor()));
                    binding.clRootLayout.setBackgroundColor(Color.parseColor(SkinBean.getContentcolor()));
                    int titleColor = Color.parseColor(SkinBean.getTitlecolor());
                }
                // Broadcasts whether batch mode is on. This is sent on every redraw, not only when
                // the flag changes.
                Event event_bath = new Event();
                event_bath.setWhat("ToDoLong");
                event_bath.setBooleanData(toDoTypeBean.isBath());
                EventBus.getDefault().post(event_bath);
                LogUtil.i("是否进入==================" + (!isHidden && ShowParentFragment == 1));
                // The status bar is colored only while this fragment is visible and the to-do tab
                // is current, so a hidden instance does not repaint the bar for another tab.
                if (!isHidden && ShowParentFragment == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getActivity().getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), SkinBean)));
                        window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), SkinBean));
                    }
                }
                ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams)binding.refreshLayout.getLayoutParams();
                // The list's bottom margin grows from 50dp to 70dp while batch mode shows
                // llMoreChose.
                if(toDoTypeBean.isBath()){
                    constraintLayout.setMargins(0,0,0, Util.dp2px(getActivity(),70));
                }else{
                    constraintLayout.setMargins(0,0,0, Util.dp2px(getActivity(),50));
                }
                binding.refreshLayout.setLayoutParams(constraintLayout);
                binding.llMoreChose.setVisibility(toDoTypeBean.isBath() ? View.VISIBLE : View.GONE);
                binding.rlUnLogin.setVisibility(toDoTypeBean.isShowUnLogin()?View.VISIBLE:View.GONE);
                if(toDoTypeBean.isShowUnLogin()){
                    // Only the last two characters of the text, 登录, are made clickable, and they
                    // open LoginActivity. For a text of length n the span covers n-2 to n.
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    String s1 = binding.tvStatus.getText().toString();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append(s1);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            LoginActivity.gotoActivity(getActivity());
                        }
                        //        定义ClickableSpan的类，需要重写它的onClick()方法，实现文本的点击事件，updateDrawState()方法，可设置文本的属性
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));
                            ds.setUnderlineText(false);
                        }
                    }, s1.length() - 2, s1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(spannableString);
//                 使TextView具有超链接特性
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.tvStatus.setHighlightColor(Color.TRANSPARENT);  //设置点击文本背景颜色
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registration happens here and unregistration in onDestroyView, so events are received
        // only while a view exists. initView relies on binding, which onCreateView has already
        // set.
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Sets up pull-to-refresh and the folder label, then creates the adapter.
     */
    private void initView() {
        isHidden = false;
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A non-VIP refresh only rereads the local store and ends the spinner at once. A
                // VIP refresh first fetches the theme for the completed list, then runs the server
                // sync whether that fetch succeeds or fails.
                if (!Util.isVip()) {
                    SyncData();
                    refreshLayout.finishRefresh();
                } else {
                    ToDoThemeSyncUtil.getInstance().getCompletedTheme(new ToDoThemeSyncUtil.CallBack() {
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
        // Folder label rules: 全部 when no folder id is stored or none matches, the folder's name
        // when one is found, and 未分类 for id "0" with no matching folder.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
            binding.tvNoteMenu.setText("全部");
        } else {
            FolderBean bean_folder = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));

            if (bean_folder == null) {
                if (!Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) && (SPUtil.getString(KeyUtil.Show_Folder_id).equals("0"))) {
                    binding.tvNoteMenu.setText("未分类");
                } else {
                    binding.tvNoteMenu.setText("全部");
                }
            } else {
                binding.tvNoteMenu.setText(bean_folder.getFolder_name());
            }
        }

        initAdapter();
    }

    /**
     * Server sync of to-do data. On success the list is reread and the refresh reports success. On
     * failure the spinner stops as failed and the rows are left as they were.
     */
    private void onRefreshData() {
        SyncNoteUtil.getInstance().syncsyncStandByRequest(getActivity(), new SyncNoteUtil.CallBack() {
            @Override
            public void onSuccess() {
                SyncData();
                binding.refreshLayout.finishRefresh(true); //传入false表示刷新失败
            }

            @Override
            public void onFailed() {
                binding.refreshLayout.finishRefresh(false); //传入false表示刷新失败
            }
        });
    }

    /**
     * The first call builds the adapter and wires its callbacks. Every later call, which happens
     * on each SyncData, only reloads the stored theme and hands it to the adapter.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new TodoWithinCompletedDetailedAdapter(getActivity(), childBeans, toDoTypeBean.getTheme());
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvNotes.setAdapter(adapter);
            adapter.InterfaceOperation(new TodoWithinCompletedDetailedAdapter.InterfaceOperation() {
                @Override
                public void onItemOperation(String Operation, Object object) {
                    // Operation strings from the adapter: "Bath" with a Boolean toggles batch
                    // mode, "SelectData" opens the range picker, and any other string just reloads
                    // the list.
                    if (Operation.equals("Bath")) {//批量操作
                        if (object instanceof Boolean) {
                            boolean IsChoseBath = (boolean) object;
                            toDoTypeBean.setBath(IsChoseBath);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        }
                    } else if (Operation.equals("SelectData")) {
                        DialogUtil.ShowCompletedSelecrDayBottomDialog(getActivity(), Start_Time, End_Time, new DialogUtil.CalendarCallBack() {
                            @Override
                            public void onReturn(long CalendarStart, long CalendarEnd) {
                                // The two picked values may arrive in either order. Start takes
                                // the earlier value as it is; end takes the later value moved to
                                // 23:59:59 on its day, with milliseconds untouched. For example,
                                // picking the 10th and then the 3rd gives a start on the 3rd and
                                // an end at 23:59:59 on the 10th.
                                Start_Time = Math.min(CalendarStart,CalendarEnd);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(Math.max(CalendarStart,CalendarEnd));
                                calendar.set(Calendar.HOUR_OF_DAY,23);
                                calendar.set(Calendar.MINUTE,59);
                                calendar.set(Calendar.SECOND,59);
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
            adapter.onBathListener(new TodoWithinCompletedDetailedAdapter.onBathListener() {
                @Override
                public void onItemBathonClick(String Operation, List<StandBysChildBean> object) {
                    // Replaces the selection with the adapter's current list and shows its size;
                    // three items give 已选择3项.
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
            //修改主题
            List<ToDoBean> toDoBeans = new ArrayList<>();
            // Same theme resolution and "theme3" fallback as in onCreateView.
            ThemeBean themeBean;
            if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme))) {
                themeBean = ThemeUntil.getThemeStr(getActivity(), "theme3");
            } else {
                String themeStr = SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme);
                LogUtil.i("主题内容为============="+themeStr);
                ThemeBean bean = JsonUtil.getBean(themeStr, ThemeBean.class);
                if (bean == null) {
                    themeBean = ThemeUntil.getThemeStr(getActivity(), "theme3");
                } else {
                    themeBean = ThemeUntil.getTheme(getActivity(), bean);
                }
            }

            //获取的是当前用户选择的
            if (adapter != null) {
                adapter.setTheme(themeBean);
            }
        }
    }

    /**
     * Rebuilds the rows for the current range: header row first, then the stored completed items
     * with check marks carried over. It then reapplies the adapter theme and posts the bean so the
     * observer redraws.
     */
    private void SyncData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The default range is set only while Start_Time is still 0, so a range picked in the
        // dialog survives later reloads. The start is today at 00:00:01 minus 6 days (milliseconds
        // are not cleared) and the end is today at 23:59:59. For today N this gives N-6 ~ N,
        // seven calendar days.
        if (Start_Time == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 1);
            Calendar calendar_start = Calendar.getInstance();
            calendar_start.setTimeInMillis(calendar.getTimeInMillis());
            calendar_start.add(Calendar.DAY_OF_MONTH,-6);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            LogUtil.i("开始时间========="+simpleDateFormat.format(calendar_start.getTimeInMillis())+"=====结束时间====="+simpleDateFormat.format(calendar.getTimeInMillis()));
            Start_Time = calendar_start.getTimeInMillis();
            End_Time = calendar.getTimeInMillis();
        }
        // The query runs with the bounds left by the default step above or by the date dialog.
        List<ToDoBean> list = StandByChildUntils.getInstance().getCompletedBeans(Start_Time, End_Time);
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        // The snapshot is taken before clearing. childBeans is the same object the adapter holds,
        // so clearing it first would lose the old check marks.
        List<ToDoBean> list_old = new ArrayList<>();
        list_old.addAll(childBeans);
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        ToDoBean toDoBean = new ToDoBean();
        toDoBean.setId("");
        toDoBean.setContent(simpleDateFormat.format(Start_Time) + " ~ " + simpleDateFormat.format(End_Time));
        childBeans.add(toDoBean);
        // Check marks are matched by content text, not id. Each old row whose content equals a new
        // row's content copies its isIscheck value onto that row. With duplicate texts, the last
        // matching old row wins, and new rows with no match keep their stored value. For example,
        // old A checked and B unchecked, with new rows A and C, leave A checked and C unchanged.
        for (int i = 0; i < list_old.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list_old.get(i).getContent().equals(list.get(j).getContent())) {
                    list.get(j).setIscheck(list_old.get(i).isIscheck());
                }
            }
        }
        childBeans.addAll(list);
        toDoTypeBean.setChildItems(childBeans);
        // Creates the adapter on the first call; on later calls it only reapplies the stored
        // theme.
        initAdapter();
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
    }


    @Override
    public void onDestroyView() {
        // Unregisters before super, so EventBus stops delivering to this fragment once its view is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChangeToDoType:
                List<String> menus = new ArrayList<>();
                menus.add("全部待办");
                menus.add("今日待办");
                menus.add("未来待办");
                menus.add("已过期");
                menus.add("已完成/已放弃");
                DialogUtil.ShowToDoShowTypeMenu(getActivity(), binding.rlMainLayout, menus, "已完成/已放弃", new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        if (position == 4) {
                            return;
                        } else {
                            Event event = new Event();
                            event.setWhat("ToDoChangeChangeType");
                            event.setData(menus.get(position));
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
            case R.id.tvDelete://批量删除操作
                DialogUtil.showCommDialog(getActivity(), "删除", "确定删除吗？数据可在回收站中找回。", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        // Deletion starts only with a non-empty selection, because DeleteHttp
                        // reads the item at its index with no size check.
                        if (BathChoseBeans != null && BathChoseBeans.size() > 0) {
                            DeleteHttp(0, BathChoseBeans);
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });

                break;
            case R.id.tvNoteMenu:
                Event event1 = new Event();
                event1.setWhat("ShowAccount");
                EventBus.getDefault().post(event1);
                break;
            case R.id.tvLongChoseCancel://取消批量操作
            case R.id.tvCancl:
                // Both cancel buttons clear the adapter's selection and leave batch mode through
                // the observer.
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                break;
            case R.id.tvStausDelete:
                // The dismissal is stored on BaseApplication and then broadcast. This fragment's
                // own UnLoginStatusChange handler recomputes the flag, which hides the banner here
                // as well.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event = new Event();
                event.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event);
                break;
            case R.id.ibSkin:
                SkinDialog dialog = new SkinDialog(getActivity(), toDoTypeBean.getTheme());
                dialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isCustom, String Theme, long bg_color, String custom_style) {
                        ThemeBean bean = new ThemeBean();
                        bean.setTheme(Theme);
                        bean.setCustom_style(custom_style);
                        bean.setCustom_theme(isCustom ? "on" : "off");
                        bean.setCustom_bg_color(bg_color);
                        ThemeBean finalThemeBean = ThemeUntil.getTheme(getActivity(), bean);
                        if (Util.isVip()) {
                            PostRequest post = Api.getSingleton().ToDoTypeTheme("Completed", finalThemeBean.getTheme(), finalThemeBean.getCustom_bg_color(), finalThemeBean.getCustom_style(), finalThemeBean.getCustom_theme());
                            HttpRequest.getSingleton().okhttpPost(post, new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    finalThemeBean.setStandbyString2("");
                                    SPUtil.putString(KeyUtil.ToDo_Within_Completed_Theme, JSONObject.toJSONString(finalThemeBean));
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
                                    SPUtil.putString(KeyUtil.ToDo_Within_Completed_Theme, JSONObject.toJSONString(finalThemeBean));
                                    toDoTypeBean.setTheme(finalThemeBean);
                                    if (adapter != null) {
                                        adapter.setTheme(finalThemeBean);
                                    }
                                    LogUtil.i("是不是通过接口======失败===" + finalThemeBean);
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                }
                            });
                        } else {
                            ConversionBean.setLocalUpdataData(finalThemeBean, "skin");
                            SPUtil.putString(KeyUtil.ToDo_Within_Completed_Theme, JSONObject.toJSONString(finalThemeBean));
                            toDoTypeBean.setTheme(finalThemeBean);
                            if (adapter != null) {
                                adapter.setTheme(finalThemeBean);
                            }
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        }

                    }
                });
                // The dialog sits at the bottom edge, at full width and content height.
                WindowManager.LayoutParams layoutParams_dialog_skin = dialog.getWindow().getAttributes();
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setAttributes(layoutParams_dialog_skin);
                dialog.show();
                break;
            default:

                break;
        }
    }

    /**
     * Deletes the list items one at a time, starting at index 0 and recursing with the next index.
     * The batch ends when finalindex + 1 equals the size, which for three items is at index 2. At
     * that point batch mode is turned off, the adapter selection is cleared and the list is
     * reloaded. Each item is copied into the recycle bin before anything else is done to it. The
     * list must not be empty.
     */
    private void DeleteHttp(int finalindex, List<StandBysChildBean> list) {
        StandBysChildBean bean = list.get(finalindex);
        // Without VIP nothing is sent to the server. An item whose server id Util.isLocal accepts
        // is removed outright. Any other item is kept, with delete_at set to the current time, and
        // written back.
        if (!Util.isVip()) {
            if (Util.isLocal(bean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                StandByChildUntils.getInstance().delete(bean);
            } else {
                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                StandByChildUntils.getInstance().insert(bean);
            }
            if ((finalindex + 1) == list.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            } else {
                DeleteHttp((finalindex + 1), list);
            }
        } else {
            // VIP: items whose server id Util.isLocal accepts are removed locally as above. All
            // other items are deleted by chunk_id over HTTP, and the next item starts only after
            // the response arrives.
            if (Util.isLocal(bean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                StandByChildUntils.getInstance().delete(bean);
                if ((finalindex + 1) == list.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                } else {
                    DeleteHttp((finalindex + 1), list);
                }
            } else {
                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().ToDoBlockDelete(bean.getChunk_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        // After a successful server delete, the local row is removed too.
                        RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                        StandByChildUntils.getInstance().delete(bean);
                        if ((finalindex + 1) == list.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                        } else {
                            DeleteHttp((finalindex + 1), list);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure the item is kept with delete_at set, as in the non-VIP path.
                        // The batch still moves on, so one failed request does not stop the
                        // remaining deletes.
                        RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                        bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                        StandByChildUntils.getInstance().insert(bean);
                        if ((finalindex + 1) == list.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                        } else {
                            DeleteHttp((finalindex + 1), list);
                        }
                    }
                });
            }
        }
    }

    /**
     * Tab switch. The to-do tab is this screen, so it returns without posting. Each other listed
     * tab posts its Go* event, which also updates ShowParentFragment in onEventMainThread.
     */
    public void onChangFragment(View v) {
        Event event = new Event();
        switch (v.getId()) {//切换Fragment
            case R.id.tvToDoNote:
                return;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
                break;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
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
        // Reloads when the fragment is shown. The status bar call passes !hidden, so showing uses
        // the fixed visibility value and hiding uses the theme's bar text colors.
        isHidden = hidden;
        if (!hidden) {
            SyncData();
        }
        ShowOnPauseStatusBarColor(!hidden);
    }

    @Override
    public void onResume() {
        // Reloads on resume only while visible. The first resume after onActivityCreated also
        // fills in the default range, because Start_Time is still 0.
        super.onResume();
        if (!isHidden) {
            SyncData();
        }
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event == null) {
            return;
        }
        // ParentShow recolors the status bar with the theme's text colors, but only while this
        // fragment is visible.
        if (event.getWhat().equals("ParentShow")) {
            LogUtil.i("是否隐藏======" + !isHidden);
            if (!isHidden) {//如果当前fragment不是不显示状态，就更新状态栏的颜色
                ShowOnPauseStatusBarColor(false);
            }
        }
        // CancelSerach leaves batch mode only while this fragment is visible.
        if (event.getWhat().equals("CancelSerach")) {
            if (!isHidden) {
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            }
        }
        // The Go* events record which top-level tab is current, using the mapping on
        // ShowParentFragment.
        if (event.getWhat().equals("GoComm")) {
            ShowParentFragment = 0;
        }

        if (event.getWhat().equals("GoToDo")) {
            ShowParentFragment = 1;
        }

        if (event.getWhat().equals("GoRemind")) {
            ShowParentFragment = 2;
        }
        if (event.getWhat().equals("GoTimeLine")) {
            ShowParentFragment = 3;
        }
        if (event.getWhat().equals("GoAccount")) {
            ShowParentFragment = 4;
        }
        // After logout or a banner dismissal, the banner flag is recomputed from the login state
        // and the application-wide dismissal flag.
        if (event.getWhat().equals("LoginOut")) {
            toDoTypeBean.setShowUnLogin(!Util.isLogin()&&!BaseApplication.getInstance().getHiddenUnLogin());
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            toDoTypeBean.setShowUnLogin(!Util.isLogin()&&!BaseApplication.getInstance().getHiddenUnLogin());
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("NotificationSync")) {
            // The badge is hidden at zero unread and otherwise shows the count; the unread list is
            // queried once for each of the two calls.
            qBadgeView.hide(NotificationUntils.getInstance().selectUnRead().size() == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        if (event.getWhat().equals("ChangeFolder")) {//获取选择的folder
            // Relabels the folder menu after a folder change. Here, unlike initView, an id with no
            // matching folder always shows 全部.
            if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                binding.tvNoteMenu.setText("全部");
            } else {
                FolderBean bean_folder = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
                if (bean_folder == null) {
                    binding.tvNoteMenu.setText("全部");
                } else {
                    binding.tvNoteMenu.setText(bean_folder.getFolder_name());
                }
            }
        }
        LogUtil.i("待办是否收到了改变==============完成==" + event.getWhat());
    }

    /**
     * Recolors the status bar from the stored theme, using the same "theme3" fallback. The bar
     * color always comes from ThemeUntil.getBarBgColors. A true isPause sets the fixed visibility
     * value 8192; false uses the theme's bar text colors.
     */
    public void ShowOnPauseStatusBarColor(boolean isPause) {
        ThemeBean SkinBean;
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme))) {
            SkinBean = ThemeUntil.getThemeStr(getActivity(), "theme3");
        } else {
            ThemeBean bean = JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme), ThemeBean.class);
            if (bean == null) {
                SkinBean = ThemeUntil.getThemeStr(getActivity(), "theme3");
            } else {
                SkinBean = ThemeUntil.getTheme(getActivity(), bean);
            }
        }
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), SkinBean)));//设置状态栏颜色
            if (isPause) {
                window.getDecorView().setSystemUiVisibility(8192);
            } else {
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), SkinBean));
            }
        }

    }
}
