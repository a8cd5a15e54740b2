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
import com.solbeto.aiyanote.adapter.TodoWithinToDayDetailedAdapter;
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
import com.solbeto.aiyanote.databinding.FragmentTodoWithinTodayLayoutBinding;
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

public class ToDoWithinTodayFragment extends Fragment {
    /**
     * Data-binding object for the page layout; it is null until onCreateView runs, which is why
     * onDestroy checks it before removing the bottom view.
     */
    private FragmentTodoWithinTodayLayoutBinding binding;
    /**
     * Badge view handed back by ViewHelper in initBottomView; the "NotificationSync" event uses it
     * to show the unread notification count.
     */
    private QBadgeView qBadgeView;
    private ToDoWithToDayViewModel toDoWithToDayViewModel;
    /**
     * The single state object pushed through the ViewModel's LiveData. It holds the batch flag,
     * theme, login-banner flag and item list, and it is created only when null, so it survives
     * view recreation.
     */
    private ToDoTypeBean toDoTypeBean;
    /**
     * The list instance shared with the adapter. SyncData clears and refills this same list
     * instead of replacing it, so the adapter always renders the current contents.
     */
    private ArrayList<ToDoBean> childBeans = new ArrayList<>();
    private TodoWithinToDayDetailedAdapter adapter;
    /**
     * Copy of the adapter's current batch selection, replaced as a whole on each selection
     * callback; abandon and delete read from it.
     */
    private List<StandBysChildBean> BathChoseBeans = new ArrayList<>();
    private int SucceeNum = 0;
    /**
     * Team record for the current model's team id, assigned in SyncData only when the team id is
     * set and is not the personal user key, and passed on to the adapter.
     */
    private ContactManagementBean teamBean;
    private String defaultTheme = "theme11";
    private String themeKey = KeyUtil.ToDo_Within_ToDay_Theme;
    /**
     * Header views that the observer recolors on every state change; they can be TextViews or
     * ImageViews, so the observer checks each one with instanceof.
     */
    private List<Object> objectViews;
    /**
     * Snapshot of the current folder/team model. updateFolderView stores a clone, so later events
     * can compare it with ModelHelper's live model to detect a folder or team switch.
     */
    private FolderModel noteModel;
    private boolean isHidden = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_within_today_layout, container, false);
        initBottomView();
        // The bean outlives the view, so only a missing one is created, but batch mode is always
        // switched off for a fresh view.
        if (toDoTypeBean == null) {
            toDoTypeBean = new ToDoTypeBean();
        }
        toDoTypeBean.setBath(false);

        // noteModel must be loaded before getTheme, because getTheme reads its team id to choose
        // between the personal and the team setting.
        noteModel = ModelHelper.getInstance().getNoteModel();
        ThemeBean theme = getTheme();
        toDoTypeBean.setTheme(theme);

        // Pattern that turns the current time into the day key passed to selectToDayToDo, so only
        // items for today's date are loaded.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


        // The login banner shows only when the user is not logged in and has not dismissed it; the
        // tvStausDelete button sets the dismiss flag.
        boolean isShowUnLogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
        toDoTypeBean.setShowUnLogin(isShowUnLogin);


        // Clearing and refilling keeps the same list object, which the adapter may already
        // reference from an earlier view.
        if (null == childBeans) {
            childBeans = new ArrayList<>();
        }
        if (childBeans.size() > 0) {
            childBeans.clear();
        }

        childBeans.addAll(StandByChildUntils.getInstance().selectToDayToDo(simpleDateFormat.format(System.currentTimeMillis()), toDoTypeBean.getTheme(), noteModel));
        toDoTypeBean.setChildItems(childBeans);


        // The ViewModel is built with new, so it lives only as long as this field; the initial
        // setValue below gives the observer a value to draw on its first delivery.
        toDoWithToDayViewModel = new ToDoWithToDayViewModel();
        // setValue is synchronous and main-thread only; LiveData delivers this latest value to the
        // observer registered below once the view lifecycle is active.
        toDoWithToDayViewModel.getToDo().setValue(toDoTypeBean);
        // Exposes this fragment to the layout so XML click bindings can reach onClick and
        // onChangFragment.
        binding.setTodayToDo(this);
        binding.setToDayViewMode(toDoWithToDayViewModel);
        // These four header views are the ones recolored for night mode and custom themes.
        if (null == objectViews) objectViews = new ArrayList<>();
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);

        // Runs on every setValue/postValue of the bean. It redraws the header colors, status bar,
        // batch bar and login banner from the bean and posts the batch flag.
        toDoWithToDayViewModel.getToDo().observe(getViewLifecycleOwner(), new Observer<ToDoTypeBean>() {
            @Override
            public void onChanged(ToDoTypeBean toDoTypeBeans) {
                ThemeBean theme = null;
                // Night mode uses a white header, the fixed main_layout_bg content color, black
                // text and untinted icons; theme stays null on this path and is passed as null to
                // ThemeUntil below.
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                    for (Object o : objectViews) {
                        if (o instanceof TextView) {
                            TextView tvView = (TextView) o;
                            if (tvView.getId() == R.id.tvNoteMenu) {
                                // mutate() gives this drawable its own state, so the color filter
                                // change does not leak into other users of the same resource.
                                // setBounds is needed because setCompoundDrawables draws with the
                                // drawable's existing bounds.
                                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                if (null != drawable) {
                                    drawable.setColorFilter(null);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvView.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                            tvView.setTextColor(getActivity().getResources().getColor(R.color.black));
                        } else if (o instanceof ImageView) {
                            ImageView ivIm = (ImageView) o;
                            ivIm.setColorFilter(null);
                        } else if (o instanceof ImageButton) {
                            ImageView ivIm = (ImageView) o;
                            ivIm.setColorFilter(null);
                        }
                    }
                } else {
                    theme = getTheme();
                    // A custom theme is active only when custom_theme is exactly "on". Its
                    // custom_style then picks black tint and text for "black" and white for any
                    // other value.
                    if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {

                        for (Object o : objectViews) {

                            if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                                if (o instanceof TextView) {
                                    TextView tvView = (TextView) o;
                                    tvView.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    if (tvView.getId() == R.id.tvNoteMenu) {
                                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                        if (null != drawable) {
                                            drawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            tvView.setCompoundDrawables(drawable, null, null, null);

                                        }
                                    }
                                } else if (o instanceof ImageView) {
                                    ImageView ivIm = (ImageView) o;
                                    ivIm.setColorFilter(getActivity().getResources().getColor(R.color.black));
                                }
                            } else {
                                if (o instanceof TextView) {
                                    TextView tv = (TextView) o;
                                    tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    if (tv.getId() == R.id.tvNoteMenu) {
                                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                        if (null != drawable) {
                                            drawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            tv.setCompoundDrawables(drawable, null, null, null);

                                        }
                                    }
                                } else if (o instanceof ImageView) {
                                    ImageView ivIm = (ImageView) o;
                                    ivIm.setColorFilter(getActivity().getResources().getColor(R.color.white));
                                }
                            }
                        }
                    } else {
                        // A built-in theme uses black text and removes any tint left from an
                        // earlier custom theme.
                        for (Object o : objectViews) {
                            if (o instanceof TextView) {
                                TextView tvView = (TextView) o;
                                if (tvView.getId() == R.id.tvNoteMenu) {
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                    if (null != drawable) {
                                        drawable.setColorFilter(null);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tvView.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }
                                tvView.setTextColor(getActivity().getResources().getColor(R.color.black));
                            } else if (o instanceof ImageView) {
                                ImageView ivIm = (ImageView) o;
                                ivIm.setColorFilter(null);
                            } else if (o instanceof ImageButton) {
                                ImageView ivIm = (ImageView) o;
                                ivIm.setColorFilter(null);
                            }
                        }
                    }
                    // Header and content backgrounds come from the theme's color strings;
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    binding.rlMainLayout.setBackgroundColor(Color.parseColor(theme.getTitlecolor()));
                    binding.clRootLayout.setBackgroundColor(Color.parseColor(theme.getContentcolor()));
                }

                Event event = new Event();
                event.setWhat("ToDoLong");
                event.setBooleanData(toDoTypeBeans.isBath());
                EventBus.getDefault().post(event);
                if (!isHidden && !getParentIsHidden() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getActivity().getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), theme)));
                    window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), theme));
                }

                // The batch action bar follows the batch flag, and the banner follows the login
                // flag.
                binding.llMoreChose.setVisibility(toDoTypeBeans.isBath() ? View.VISIBLE : View.GONE);
                binding.rlUnLogin.setVisibility(toDoTypeBeans.isShowUnLogin() ? View.VISIBLE : View.GONE);
                if (toDoTypeBeans.isShowUnLogin()) {
                    //设置登录的样式方式
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    String str = binding.tvStatus.getText().toString();
                    // The clickable span covers the last two characters of the banner text; with
                    // its 18 characters that is 16 to 18, the final "登录" word, which opens
                    // LoginActivity.
                    int start = str.length() - 2;
                    int end = str.length();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(str);
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            LoginActivity.gotoActivity(getActivity());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(builder);
                    // LinkMovementMethod is required for the ClickableSpan to receive taps; the
                    // transparent highlight color hides the press highlight.
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
                }
            }
        });

        return binding.getRoot();
    }

    private void initBottomView() {

        // ViewHelper inserts the shared bottom navigation into llBottmlayout with the "待办" label
        // and returns the badge view through the callback; "ChangeModule" events run this again.
        ViewHelper.addMainBottomView(getActivity(), binding.vMask, binding.llBottmlayout, "待办", new ViewHelper.addMainModelViewCallBack() {
            @Override
            public void getQBadgeView(QBadgeView qBadgeView) {
                ToDoWithinTodayFragment.this.qBadgeView = qBadgeView;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bottom navigation that initBottomView added; onDestroy can run without a
        // view, so binding is checked first.
        if (null != binding) {
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each created view has exactly one
        // registration; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);

        initView();

    }


    private void initView() {
        isHidden = false;
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Logged-out users only reload local data, and the spinner stops at once.
                // Logged-in users start a full DataSyncUtil load, and the spinner is stopped by
                // the synchronization_is_completed event in onMessageEvent.
                if (!RoleCheckUtil.isLogin()) {
                    SyncData();

                    refreshLayout.finishRefresh();
                } else {
                    // A sync already in progress makes this pull return without finishing the
                    // spinner; that running sync's completion event finishes it.
                    if(DataSyncUtil.getInstance().isLoading()){
                        return;
                    }

                    DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onProgress(float percent, String folderId) {

                        }

                        @Override
                        public void onFailed(String error) {
                            // Only failure is reported here; success and progress are left to the
                            // completion event.
                            ToastUtil.show(error);
                        }
                    });
                }
            }
        });

        initAdapter();

        // trb is bound to the target view, and ibSkin and tvChangeToDoType are set as its related
        // views; updateFolderView later shows or hides it by team and role.
        binding.trb.setupWith(getActivity(), binding.target);
        binding.trb.setRelated_views(binding.ibSkin, binding.tvChangeToDoType);
        updateFolderView();

    }

    /**
     * The adapter is made once per view and keeps the childBeans instance; later calls only update
     * its team and theme.
     */
    private void initAdapter() {
        // A new view has no adapter on its RecyclerView even if the field survived, so this also
        // rebuilds when the fragment's view is recreated.
        if (null == adapter || binding.rvNotes.getAdapter() == null) {
            adapter = new TodoWithinToDayDetailedAdapter(getActivity(), childBeans, toDoTypeBean.getTheme());
            adapter.setTeamBean(teamBean);
            adapter.showEmptyView(true);
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvNotes.setAdapter(adapter);
            // "Bath" with a Boolean payload switches batch mode on or off; every operation type,
            // including "Bath", then reloads through SyncData.
            adapter.InterfaceOperation(new TodoWithinToDayDetailedAdapter.InterfaceOperation() {
                @Override
                public void onItemOperation(String type, Object object) {
                    if (type.equals("Bath") && object instanceof Boolean) {
                        boolean isShow = (boolean) object;
                        toDoTypeBean.setBath(isShow);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    }
                    SyncData();
                }
            });
            adapter.onBathListener(new TodoWithinToDayDetailedAdapter.onBathListener() {
                @Override
                public void onItemBathonClick(String type, List<StandBysChildBean> object) {
                    if (null == BathChoseBeans) BathChoseBeans = new ArrayList<>();
                    if (BathChoseBeans.size() > 0) {
                        BathChoseBeans.clear();
                    }
                    BathChoseBeans.addAll(object);
                    binding.tvChoseNum.setText("已选择" + BathChoseBeans.size() + "项");
                }
            });
        } else {
            // An existing adapter keeps its list and only gets the current team and a freshly
            // resolved theme.
            ThemeBean theme = getTheme();
            if (null != adapter) {
                adapter.setTeamBean(teamBean);
                adapter.setTheme(theme);
            }

        }
    }

    private void SyncData() {
        // Reloads the folder model and, for a team space, the team record the adapter uses for
        // team-specific display.
        noteModel = ModelHelper.getInstance().getNoteModel();
        if (!StringUtils.isNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id()))
            teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        List<ToDoBean> ToDaytodo = new ArrayList<>();
        if (null == childBeans) {
            childBeans = new ArrayList<>();
        }
        // Queries today's items again with the current theme and model into a new list before
        // touching childBeans, so the old items are still available for the merge below.
        ToDaytodo.addAll(StandByChildUntils.getInstance().selectToDayToDo(simpleDateFormat.format(System.currentTimeMillis()), toDoTypeBean.getTheme(), noteModel));
        List<ToDoBean> oldToDo=new ArrayList<>();
        oldToDo.addAll(childBeans);

        // Copies each old item's check state onto the reloaded item with the same id, so a reload
        // keeps what the user checked. For example, an old item with id 7 that was checked leaves
        // the new id 7 checked. Old items need non-null ids for equals.
        for (int i = 0; i < oldToDo.size(); i++) {
            for (int j = 0; j < ToDaytodo.size(); j++) {
                if (oldToDo.get(i).getId().equals(ToDaytodo.get(j).getId())) {
                    ToDaytodo.get(j).setIscheck(oldToDo.get(i).isIscheck());
                }
            }
        }

        // Clears and refills the shared list instance rather than replacing it, so the adapter
        // built in initAdapter sees the new rows.
        if(!childBeans.isEmpty())childBeans.clear();
        childBeans.addAll(ToDaytodo);
        toDoTypeBean.setChildItems(childBeans);
        initAdapter();
        // postValue is safe from any thread and queues delivery on the main thread; several posts
        // before delivery arrive as one call with the latest value.
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        updateFolderView();
    }


    @Override
    public void onDestroyView() {
        // Pairs with the register call in onActivityCreated, so events stop once the view and
        // binding are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    /**
     * Click handler bound from the layout; each case matches one header, banner or batch-bar view
     * id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // The folder menu asks other EventBus subscribers to open the account/folder panel via
            // "ShowAccount".
            case R.id.tvNoteMenu:
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
            case R.id.ibSkin:
                //显示换肤弹窗
                SkinDialog skinDialog = new SkinDialog(getActivity(), this.toDoTypeBean.getTheme());
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean open, String styleColor, long bg_color, String textSytle) {
                        ThemeBean themeBean = new ThemeBean();
                        themeBean.setTheme(styleColor);
                        themeBean.setCustom_style(textSytle);
                        themeBean.setCustom_theme(open ? "on" : "off");
                        themeBean.setCustom_bg_color(bg_color);

                        NoteOperationHelper.getInstance().modify_todo_setting(noteModel.getTeam_id(), themeBean, "today_todo_setting", new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object data, boolean isRemote) {
                                // isRemote tells a server save from a local-only save; only the
                                // toast differs, and the theme is applied either way.
                                if (isRemote) {
                                    ToastUtil.show("修改成功");
                                } else {
                                    ToastUtil.show("本地修改成功");
                                }
                                toDoTypeBean.setTheme(themeBean);
                                if (null != adapter) {
                                    adapter.setTheme(themeBean);
                                }
                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                SyncData();
                            }

                            @Override
                            public void onError(String status_code) {
                                ToastUtil.show(status_code);
                            }
                        });


                    }
                });
                // The dialog window is anchored to the bottom of the screen at full width before
                // it is shown.
                WindowManager.LayoutParams params = skinDialog.getWindow().getAttributes();
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
                skinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(params);
                skinDialog.show();
                break;
            case R.id.tvStausDelete:
                // Dismissing the banner sets an app-wide flag and posts "UnLoginStatusChange", so
                // each subscriber, this one included, recomputes whether to show it.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event1 = new Event();
                event1.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event1);
                break;
            // Both cancel buttons clear the adapter's selection and leave batch mode through the
            // observer.
            case R.id.tvCancl:
            case R.id.tvLongChoseCancel:
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                break;
            case R.id.tvFangQi:
                // The empty check matters because Repeatedjudge reads BathsList.get(0), which
                // would throw on an empty list.
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                // Abandon starts the one-by-one chain at index 0; Repeatedjudge decides for each
                // item whether it repeats or simply closes.
                Repeatedjudge(0, BathChoseBeans);

                break;

            //删除
            case R.id.tvDelete:
                // Deletion runs only after the user confirms the dialog; cancelling does nothing
                // and keeps batch mode on.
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
            case R.id.tvChangeToDoType:
                // Opens the to-do type picker anchored under the header, with "今日" as the current
                // type and the current folder model.
                NoteJudgeUtils.ShowTodoTypeDialog(getActivity(), binding.rlMainLayout, "今日", noteModel);
                break;
        }
    }

    private void DeleteHttp(List<StandBysChildBean> deleteAtChildBeans) {

        // Copies the selection with new ArrayList, so a later selection callback that clears
        // BathChoseBeans cannot change the list being deleted.
        List<StandBysChildBean> standBysChildBeans = new ArrayList<>(deleteAtChildBeans);

        NoteOperationHelper.getInstance().chunks_delete("todo_chunk", noteModel.getTeam_id(), standBysChildBeans, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> beans, boolean isRemote) {
                if (isRemote) {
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
            public void onError(String status_code) {
                ToastUtil.show(status_code);
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();

                SyncData();
            }
        });

    }


    /**
     * Maps a bottom tab to a navigation event for EventBus subscribers. The to-do tab returns
     * without posting because this page is already shown, and an unmatched id posts an event with
     * no what set.
     */
    public void onChangFragment(View view) {
        Event event = new Event();
        switch (view.getId()) {
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
                break;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
                break;
            case R.id.tvAccount:
                event.setWhat("GoAccount");
                break;
            case R.id.tvToDoNote:

                return;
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
        if (null == event) return;
        String what = event.getWhat();


        if (EventKeyUtils.todo_data_change.equals(what)) {
            if (null == event.getObjectData()) return;
            if (event.getObjectData() instanceof ToDoWithinTodayFragment) {
                isHidden = false;
                SyncData();
                ShowOnPauseStatusBarColor(false);
            } else {
                isHidden = true;
            }
        }
        // The later checks call equals on event.getWhat(), so events that reach this point must
        // carry a non-null what. Search cancel affects batch mode only while this page is visible.
        if (event.getWhat().equals("CancelSerach") && !isHidden) {
            adapter.setCancel();
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        // After logout the banner flag is recomputed and the list is reloaded for the new login
        // state.
        if (event.getWhat().equals("LoginOut")) {
            boolean isShowUnLogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
            toDoTypeBean.setShowUnLogin(isShowUnLogin);
            SyncData();
        }

        if (event.getWhat().equals("UnLoginStatusChange")) {
            boolean isShowUnLogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
            toDoTypeBean.setShowUnLogin(isShowUnLogin);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        // The badge is hidden when there are no unread notifications and otherwise shows their
        // count.
        if (event.getWhat().equals("NotificationSync")) {
            boolean isHid = NotificationUntils.getInstance().selectUnRead().size() == 0;
            qBadgeView.hide(isHid);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        // An unset stored folder id, or one with no folder record, shows "全部"; otherwise the
        // stored folder's name becomes the title.
        if (event.getWhat().equals("ChangeFolder")) {
            if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                binding.tvNoteMenu.setText("全部");
            } else {
                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
                if (null == folderBean) {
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
        // A rename reloads when there is no snapshot yet or the renamed folder is the one shown;
        // the folder ids are compared with equals, so the live model's folder id must be non-null.
        if (EventKeyUtils.rename_folder.equals(what)) {
            FolderModel newFolderModel = ModelHelper.getInstance().getNoteModel();
            if (null == noteModel) {
                SyncData();
                return;
            }

            if (newFolderModel.getFolder_id().equals(noteModel.getFolder_id())) {
                SyncData();
            }
        }
        if (EventKeyUtils.delete_folder.equals(what) || EventKeyUtils.disband_folder.equals(what)) {
            SyncData();
        }

        // A different folder or team reloads everything. For the same team space, a team no longer
        // found locally also reloads, while an existing one only refreshes the title. The personal
        // space does nothing when its folder is unchanged.
        if ("team_date_change".equals(what)) {
            if (null == noteModel) return;
            FolderModel newNoteModel = ModelHelper.getInstance().getNoteModel();
            //判断是否是同一个文件夹的操作，如果不是则重新加载
            if (!newNoteModel.getFolder_id().equals(noteModel.getFolder_id()) || !newNoteModel.getTeam_id().equals(noteModel.getTeam_id())) {
                SyncData();
                return;
            }
            if (!FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
                ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
                if (null == contactManagementBean) {
                    SyncData();
                } else {
                    //加载文件夹名称
                    updateFolderView();
                }
            }
        }

        if (what.equals(EventKeyUtils.synchronization_is_completed)) {
            if (null != binding.refreshLayout) {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh(true);
                }
            }
            if (!isHidden) {
                SyncData();
            }
        }

        // Rebuilds the bottom navigation when a "ChangeModule" event arrives.
        if (event.getWhat().equals("ChangeModule")) {
            initBottomView();
        }

    }


    private void updateFolderView() {
        // Stores a clone so noteModel stays a fixed snapshot that later events can compare against
        // ModelHelper's live model.
        noteModel = ModelHelper.getInstance().getNoteModel().clone();
        String folderName = "全部";
        // Personal space hides trb. Its title is user_param for no folder, the user's default
        // folder name for ids containing default_folder_setting, "私密" for the privacy id, or the
        // folder's own name, with "全部" as the fallback.
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            binding.trb.setVisibility(View.GONE);
            if (StringUtils.isNull(noteModel.getFolder_id())) {
                folderName = FolderKeyUtils.user_param;
            } else if (noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                folderName = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean().getFolder_name();
            } else if (FolderKeyUtils.privacy.equals(noteModel.getFolder_id())) {
                folderName = "私密";
            } else {
                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                if (null != folderBean) {
                    folderName = folderBean.getFolder_name();
                }
            }
        } else {
            // Team space shows trb only for the free role. Its title is the team name for no
            // folder, a folder's own name, or the team's default folder name; "全部" stays when the
            // team record is missing.
            if (RoleCheckUtil.isFree()) {
                binding.trb.setVisibility(View.VISIBLE);
            } else {
                binding.trb.setVisibility(View.GONE);
            }

            ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (null != contactManagementBean) {
                if (StringUtils.isNull(noteModel.getFolder_id())) {
                    folderName = contactManagementBean.getTeam_name();
                } else if (!StringUtils.isNull(noteModel.getFolder_id()) && !noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                    if (null != folderBean) {
                        folderName = folderBean.getFolder_name();
                    }
                } else {
                    folderName = contactManagementBean.getDefault_folder_setting_bean().getFolder_name();
                }
            }
        }
        binding.tvNoteMenu.setText(folderName);

    }


    /**
     * Requires noteModel to be set. A personal space or empty team id uses the user's
     * today_todo_setting; a team uses the team's own setting.
     */
    private ThemeBean getTheme() {
        UserMessageBean newUserMessageBean = UserMessageHelper.getInstance().getUserMessageBean();

        ThemeBean theme;

        if (FolderKeyUtils.user.equals(noteModel.getTeam_id()) || StringUtils.isNull(noteModel.getTeam_id())) {
            theme = ThemeUntil.getTheme(getActivity(), newUserMessageBean.getToday_todo_setting_bean());

        } else {
            ContactManagementBean  contactManagementBean=ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());

            // A team missing from the local table shows a toast and falls back to the user's
            // setting, so a theme is still returned.
            if (null == contactManagementBean) {
                ToastUtil.show("该团队不存在");
                theme=ThemeUntil.getTheme(getActivity(), newUserMessageBean.getToday_todo_setting_bean());

            } else {

               theme = ThemeUntil.getTheme(getActivity(), contactManagementBean.getToday_todo_setting_bean());

            }

        }

        return theme;
    }


    /**
     * 按当前主题设置状态栏颜色
     *
     * @param isshow 为 true 时使用浅色状态栏样式
     */
    public void ShowOnPauseStatusBarColor(boolean isshow) {

        // Resolves the theme again from the current noteModel rather than using the bean's stored
        // theme.
        ThemeBean theme=getTheme();


        // Status bar color control needs Android 5.0 (LOLLIPOP); older versions keep the system
        // bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {      //修改状态栏颜色(顶部)
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), theme)));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), theme));

            // setSystemUiVisibility replaces all flags, so true leaves only the light-status-bar
            // flag, and false reapplies the theme's text-color flags.
            if (isshow) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), theme));
            }
        }
    }

    private void Repeatedjudge(int index, List<StandBysChildBean> BathsList) {
        // index must be below BathsList.size(); the callers stop the chain when the next index
        // reaches the size.
        StandBysChildBean standBysChildBean = BathsList.get(index);
        // Computes the item's next repeat date. An empty/local result, or one that
        // CalendarUtil.isExceed flags, means there is no further occurrence, so the item is only
        // closed.
        String rentd_at = CalendarUtil.getNextConstantDay(standBysChildBean);
        boolean isrentd = Util.isLocal(rentd_at) || CalendarUtil.isExceed(standBysChildBean, rentd_at);

        // On the abandon branch, BathToFangQi passes the next item back to this repeat check.
        if (isrentd) {
            //不会再创建新的数据块
            BathToFangQi(index, BathsList);
        } else {
            setConstant(index, rentd_at, BathsList);
        }
    }

    /**
     * Handles an item that repeats. A clone is stored as the closed record of this occurrence, and
     * the original item is moved to the next repeat date or marked deleted. A null item, or a
     * missing parent note below, returns without moving on, so batch mode stays on.
     */
    private void setConstant(int index, String constant_at, List<StandBysChildBean> BathsList) {
        StandBysChildBean standBysChildBean = BathsList.get(index);
        if (standBysChildBean == null) return;


        String doer_id = RoleCheckUtil.getUserDoer_id();
        String doer_nickname = RoleCheckUtil.getUserNickname();
        String doer_username = RoleCheckUtil.getUserName();

        StandBysChildBean newStandBysChildBean = standBysChildBean.clone();
        // Clearing the id and server id and taking a time-based chunk id makes the clone insert as
        // a new local-only chunk; the second setDone wins, so the copy ends with done "off" and
        // closed "on".
        newStandBysChildBean.setId(null);
        newStandBysChildBean.setDone("on");
        newStandBysChildBean.setServer_id("");
        newStandBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        newStandBysChildBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        newStandBysChildBean.setDone("off");
        newStandBysChildBean.setClosed("on");

        // The original records the current user as the doer before it is saved.
        standBysChildBean.setDoer_id(doer_id);
        standBysChildBean.setDoer_nickname(doer_nickname);
        standBysChildBean.setDoer_username(doer_username);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long time = 0;
        Date date;
        try {
            // Parses the copy's constant_at, which still holds the current occurrence because the
            // original is moved only later. That day is combined with the current time of day, so
            // a date D at a current time of 14:30:05 gives D 14:30:05. Its epoch milliseconds
            // times 1000 become the copy's create_at.
            date = simpleDateFormat.parse(newStandBysChildBean.getConstant_at());
            if (null != date) {
                Calendar calendar = Calendar.getInstance();
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);

                calendar.setTime(date);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                time = calendar.getTimeInMillis() * 1000;
            }
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        LogUtil.i("Constant_at========" + time);
        // A parse failure leaves time at 0, so the copy keeps the create_at cloned from the
        // original.
        if (time > 0) {
            newStandBysChildBean.setCreate_at(time);
        }

        // The parent note is needed for its server id and for the update request; without it the
        // chain stops here.
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id(), standBysChildBean.getTeam_id());
        if (standBysBean == null) return;


        // These three lists form the request body for the server update; the local-only paths
        // below never send them.
        List<StandBysChildBean> createList = new ArrayList<>();
        List<StandBysChildBean> updateList = new ArrayList<>();
        List<StandBysChildBean> deleteAtChildBeans = new ArrayList<>();
        // Uses the same test Repeatedjudge applied before calling here, so from that caller the
        // original normally gets the new constant_at and goes into updateList.
        boolean isrentd = Util.isLocal(constant_at) || CalendarUtil.isExceed(standBysChildBean, constant_at);

        if (isrentd) {
            standBysChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            deleteAtChildBeans.add(standBysChildBean);
        } else {
            standBysChildBean.setConstant_at(constant_at);
            updateList.add(standBysChildBean);
        }
        createList.add(newStandBysChildBean);


        // Accounts without isVip never call the server. A chunk or note without a server id is
        // inserted locally with its alarm rescheduled unless isVips. A chunk synced to the server
        // instead gets a "Constant_at" marker for later upload, and its alarm is not rescheduled.
        if (!Util.isVip()) {
            if (Util.isLocal(standBysChildBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(newStandBysChildBean);
                StandByChildUntils.getInstance().insert(standBysChildBean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(standBysChildBean);
                }
                // After the save, the chain either moves to the next index or, on the last item,
                // leaves batch mode, clears the adapter selection and reloads; every branch below
                // ends the same way.
                int finalindex = index + 1;
                if (finalindex == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex, BathsList);
            } else if (Util.isLocal(standBysBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(newStandBysChildBean);
                StandByChildUntils.getInstance().insert(standBysChildBean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(standBysChildBean);
                }
                int finalindex = index + 1;
                if (finalindex == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex, BathsList);
            } else {

                if (!Util.isLocal(constant_at) && !CalendarUtil.isExceed(standBysChildBean, constant_at)) {
                    List<String> standbyStrings = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                    standbyStrings.add("Constant_at");
                    standBysChildBean.setStandbyString2(JSONObject.toJSONString(standbyStrings));
                }

                StandByChildUntils.getInstance().insert(standBysChildBean);
                StandByChildUntils.getInstance().insert(newStandBysChildBean);

                int finalindex = index + 1;
                if (finalindex == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex, BathsList);
            }
            return;
        }

        // isVip accounts save locally when the chunk or its note has no server id; only when both
        // exist on the server is the change sent by HTTP PUT.
        if (Util.isLocal(standBysChildBean.getServer_id())) {
            StandByChildUntils.getInstance().insert(newStandBysChildBean);
            StandByChildUntils.getInstance().insert(standBysChildBean);
            if (!Util.isVips()) {
                SetAlarmTimer.UpdateStandBy(standBysChildBean);
            }
            int finalindex = index + 1;
            if (finalindex == BathsList.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
                return;
            }
            Repeatedjudge(finalindex, BathsList);
        } else if (Util.isLocal(standBysBean.getServer_id())) {
            StandByChildUntils.getInstance().insert(newStandBysChildBean);
            StandByChildUntils.getInstance().insert(standBysChildBean);
            if (!Util.isVips()) {
                SetAlarmTimer.UpdateStandBy(standBysChildBean);
            }
            int finalindex = index + 1;
            if (finalindex == BathsList.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
                return;
            }
            Repeatedjudge(finalindex, BathsList);
        } else {
            // The PUT carries the note with its create, update and delete lists. Each outcome
            // saves locally and then continues the chain, so the next item waits for this
            // response.
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateStandbyNotes(standBysBean, createList, updateList, deleteAtChildBeans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String res) {
                    JSONObject jb = JSONObject.parseObject(res);
                    String code = jb.getString("code");
                    jb.getString("msg");
                    // On "OperationSuccess" the updated chunks drop their pending markers and are
                    // saved in one transaction. Each returned new_chunk_id then becomes the chunk
                    // id and server id of the created chunk at the same position, with the
                    // server's update_at.
                    if (code.equals("OperationSuccess")) {
                        long update_at = jb.getLong("update_at");
                        for (int i = 0; i < updateList.size(); i++) {
                            updateList.get(i).setStandbyString2("");
                        }
                        StandByChildUntils.getInstance().insertInTx(updateList);
                        JSONArray jsonArray = (JSONArray) JSON.parse(jb.getString("new_chunk_ids"));
                        for (int i = 0; i < jsonArray.size(); i++) {
                            createList.get(i).setChunk_id((String) jsonArray.get(i));
                            createList.get(i).setNote_id(standBysChildBean.getNote_id());
                            createList.get(i).setServer_id((String) jsonArray.get(i));
                            createList.get(i).setUpdate_at(update_at);
                            StandByChildUntils.getInstance().insert(createList.get(i));
                        }
                        // Saves the original item again after the new chunks, so it also ends up
                        // stored when it went into the delete list instead of updateList.
                        StandByChildUntils.getInstance().insert(standBysChildBean);
                        int finalindex = index + 1;
                        if (finalindex == BathsList.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                            return;
                        }
                        Repeatedjudge(finalindex, BathsList);

                    } else {
                        // Any other response code is handled like a failed request: a pending
                        // "Constant_at" marker is added when there is a next date, both chunks are
                        // saved locally, and the alarm is rescheduled unless isVips.
                        if (!Util.isLocal(constant_at) && !CalendarUtil.isExceed(standBysChildBean, constant_at)) {
                            List<String> standbyStrings = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                            standbyStrings.add("Constant_at");
                            standBysChildBean.setStandbyString2(JSONObject.toJSONString(standbyStrings));
                        }
                        StandByChildUntils.getInstance().insert(standBysChildBean);
                        StandByChildUntils.getInstance().insert(newStandBysChildBean);
                        if (!Util.isVips()) {
                            SetAlarmTimer.UpdateStandBy(standBysChildBean);
                        }
                        int finalindex = index + 1;
                        if (finalindex == BathsList.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                            return;
                        }
                        Repeatedjudge(finalindex, BathsList);
                    }
                }

                @Override
                public void onFailed(String exception) {
                    // A failed request keeps the change locally with a "Constant_at" marker for
                    // later sync, then continues the chain as if it had succeeded.
                    if (!Util.isLocal(constant_at) && !CalendarUtil.isExceed(standBysChildBean, constant_at)) {
                        List<String> standbyStrings = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                        standbyStrings.add("Constant_at");
                        standBysChildBean.setStandbyString2(JSONObject.toJSONString(standbyStrings));
                    }
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    StandByChildUntils.getInstance().insert(newStandBysChildBean);
                    if (!Util.isVips()) {
                        SetAlarmTimer.UpdateStandBy(standBysChildBean);
                    }

                    int finalindex = index + 1;
                    if (finalindex == BathsList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                        return;
                    }
                    Repeatedjudge(finalindex, BathsList);
                }
            });
        }
    }


    /**
     * Abandons the item at finalindex and passes the next index to Repeatedjudge. Reaching the
     * end leaves batch mode, clears the adapter selection and reloads.
     */
    private void BathToFangQi(int finalindex, List<StandBysChildBean> BathsList) {
        // Called with an index equal to the size only as an end check; this finishes batch mode
        // the same way as the other paths.
        if (finalindex == BathsList.size()) {
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            adapter.setCancel();
            SyncData();
            return;
        }
        //数据库保存
        StandBysChildBean standBysChildBean = BathsList.get(finalindex);

        String doer_id = RoleCheckUtil.getUserDoer_id();
        String doer_nickname = RoleCheckUtil.getUserNickname();
        String doer_username = RoleCheckUtil.getUserName();
        // Abandoning means done "off" and closed "on", stamped with the current time and the
        // current user as doer.
        standBysChildBean.setDone("off");
        standBysChildBean.setClosed("on");
        standBysChildBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        standBysChildBean.setDoer_id(doer_id);
        standBysChildBean.setDoer_nickname(doer_nickname);
        standBysChildBean.setDoer_username(doer_username);
        // Accounts without isVip, and chunks never uploaded, are saved locally without a request;
        // the chain then continues.
        if (!Util.isVip() || Util.isLocal(standBysChildBean.getServer_id())) {

            if (!Util.isLocal(standBysChildBean.getServer_id())) {
                // Only a chunk with a server id gets the "update" marker on this path.
                List<String> standbyStrings = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                standbyStrings.add("update");
                standBysChildBean.setStandbyString2(JSONObject.toJSONString(standbyStrings));

            }


            StandByChildUntils.getInstance().insert(standBysChildBean);
            int finalindex1 = finalindex + 1;
            if (finalindex1 == BathsList.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
                return;
            }
            Repeatedjudge(finalindex1, BathsList);


            return;
        }


        // isVip accounts with an uploaded chunk send the change by HTTP PUT, and the next item
        // starts only from this callback.
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoUpdate(standBysChildBean), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String res) {
                JSONObject jb = JSONObject.parseObject(res);
                String code = jb.getString("code");
                jb.getString("msg");
                // Success clears the pending markers. Any other code takes the same local fallback
                // as a failed request.
                if (code.equals("OperationSuccess")) {
                    standBysChildBean.setStandbyString2("");
                    StandByChildUntils.getInstance().insert(standBysChildBean);

                    int finalindex1 = finalindex + 1;
                    if (finalindex1 == BathsList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                        return;
                    }
                    Repeatedjudge(finalindex1, BathsList);

                } else {
                    // Calls this callback's own onFailed with the server message, so a rejected
                    // update also gets the "update" marker and continues.
                    onFailed(jb.getString("msg"));
                }
            }

            @Override
            public void onFailed(String exception) {
                // Keeps the abandoned state locally with an "update" marker for a later sync, then
                // moves to the next index or finishes batch mode.
                List<String> standbyStrings = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                standbyStrings.add("update");
                standBysChildBean.setStandbyString2(JSONObject.toJSONString(standbyStrings));
                StandByChildUntils.getInstance().insert(standBysChildBean);

                int finalindex1 = finalindex + 1;
                if (finalindex1 == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex1, BathsList);
            }
        });

    }
    public boolean getParentIsHidden() {
        if (getParentFragment() instanceof ToDoFragment) {
            return ((ToDoFragment)getParentFragment()).isHidden();
        }
        return true;
    }


}
