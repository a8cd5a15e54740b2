/*
 * Shows the user's to-do notes in one of three layouts, chosen by the static type read from
 * preferences: 0 is a two-column staggered grid, 1 is a vertical list, and 2 is a horizontal strip
 * of note titles with the selected note's items in a panel below. Every reload goes through
 * syncDate, which refills the shared list from StandByUntils and then either redraws the list
 * adapter or rebuilds the title strip and calls ShowNote for the selected note. Work reaches the
 * fragment four ways: the single onClick dispatcher, broadcasts caught by receiver, EventBus
 * events, and a Handler that delays and merges reloads. Search mode (search, KeyWord) and
 * multi-select mode (choseList, IsTop, IsPrivate) are fields shared by all of these paths. They
 * change what a reload shows and which top bar is visible. onViewCreated registers EventBus and
 * the receiver before assignViews builds the views, and onDestroyView must undo both
 * registrations.
 */
package com.solbeto.aiyanote.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangePasswordActivity;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.StandByDetailedActivity;
import com.solbeto.aiyanote.adapter.ClassAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.adapter.StandByAdapter;
import com.solbeto.aiyanote.adapter.TodoNewAdapter;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.greendao.FolderBeanUntils;
import com.solbeto.aiyanote.greendao.NotificationUntils;
import com.solbeto.aiyanote.greendao.StandByChildUntils;
import com.solbeto.aiyanote.greendao.StandByUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DESMD5Utils;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.NoteDeleteUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NoteTopUtil;
import com.solbeto.aiyanote.untils.NoteVisibilityUtil;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SyncNoteUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ConstomDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements View.OnClickListener so that one onClick method serves most buttons, switching on the
 * view id. The bottom tab buttons go to SwitchFragment instead.
 */
public class StandByFragment extends Fragment implements View.OnClickListener {
    public static int type = 0;
    /**
     * Backing notes list. After the first list-mode setup, syncDate, search and the type 2 branch
     * of setAdapter clear and refill this same object instead of replacing it. Search results and
     * the full list therefore take turns in it, and the next syncDate restores the full set.
     */
    private List<StandBysBean> list;
    /**
     * Child items of the note shown in the type 2 detail panel. ShowNote and the type 2 branch of
     * setAdapter replace it with the query result for the selected note id.
     */
    private List<StandBysChildBean> ChildBeanlist;
    private RecyclerView recyclerview;
    private RecyclerView titleRecycleView;
    private RecyclerView newRecyclerview;
    private RelativeLayout newRecyclerviewLayout;
    /**
     * Bottom action bar (top, private, delete) that is visible only while the list adapter is in
     * multi-select mode. Leaving that mode hides it again and sets the list's bottom margin back
     * from 75dp to 55dp.
     */
    private LinearLayout MroeChoseLayout;
    private RefreshLayout refreshLayout;
    /**
     * Topping and setPrivate change their labels between the set and cancel wording based on IsTop
     * and IsPrivate. IvNone is the empty-state view used by the type 2 path.
     */
    private TextView IvNone, setPrivate, Delete, tvCancl, Topping, tvTitleText, tvLock;
    private ImageView tvAdd;
    private StandByAdapter adapter;
    private TodoNewAdapter todoNewAdapter;
    private ImageView ivAddClass;
    private View view;
    private Activity activity;
    private ClassAdapter classAdapter;
    private ConstraintLayout title_layout;

    /**
     * Badge on the account tab that shows the number of unread notifications. It is set once in
     * assignViews and refreshed by the NotificationSync event.
     */
    private QBadgeView qBadgeView;

    // 搜索相关
    private RelativeLayout rlMainLayout;
    private LinearLayout llSearch;
    private EditText etKeyWord;
    private TextView tvCancel;
    private TextView tvNoteMenu;
    private ImageButton ibMenu;
    private ImageButton ibSearch;
    private ImageButton ibNoteAdd;

    private LinearLayout llLongChose;
    private TextView tvChoseNum;
    private TextView tvLongChoseCancel; // 长按后取消
    private TextView tvMoveTo;
    private TextView tvYinCang;
    private TextView tvChangeToDoType;
    private RelativeLayout llTop;

    // 退出登录 账号异常排版
    private RelativeLayout rlUnLogin;
    private TextView tvStatus;

    /**
     * Tapping this hides the login prompt for the rest of the app session through
     * BaseApplication.setHiddenUnLogin(true), and then posts UnLoginStatusChange.
     */
    private TextView tvStausDelete;

    /**
     * Current search text. The text watcher, the SEARCHING broadcast and search() set it, and
     * SEARCH_COMPLETES resets it to empty. ShowNote reads it to highlight and filter child items.
     */
    private String KeyWord;

    /**
     * Id of the note shown in the type 2 detail panel, set only by ShowNote. The add button, the
     * panel click and the drop-down note menu all act on this id.
     */
    private String Noteid = "";
    private boolean realMeasure = true;

    // 动画
    Animation show, hide;


    /**
     * Intent action strings that act as a private broadcast channel. The static send helpers
     * further down build intents from them, and registerReceiver lists the ones this fragment
     * listens to.
     */
    public static String START_SEARCH = "STANDBYFRAGMENT_START_SEARCH";
    public static String SEARCHING = "STANDBYFRAGMENT_SEARCHING";
    public static String SEARCH_COMPLETES = "STANDBYFRAGMENT_SEARCH_COMPLETES";
    public static String CHANGE_LIST = "STANDBYFRAGMENT_CHANGE_LIST";
    public static String DELETE_TEAM = "STANDBYFRAGMENT_DELETE_TEAM";
    public static String CHANGE_DATE = "STANDBYFRAGMENT_CHANGE_DATE";
    public static String UPDATE_NOTE = "STANDBYFRAGMENT_UPDATE_NOTE";
    public static String JOIN_TEAM = "STANDBYFRAGMENT_JOIN_TEAM";
    public static String CREATE_NOTE = "STANDBYFRAGMENT_CREATE_NOTE";
    public static String PRIVATE_CHANGE = "PRIVATE_CHANGE";

    public static String CHANGE_ITEM_INSERT = "STANDBYFRAGMENT_ITEM_INSERT";
    public static String CHANGE_ITEM_DELETE = "STANDBYFRAGMENT_ITEM_DELETE";
    public static String START_ITEM_UPDATE = "STANDBYFRAGMENT_ITEM_UPDATE";


    /**
     * True while search mode is active. When it is set, syncDate re-runs the search instead of
     * showing everything, onResume and onHiddenChanged skip their reload, and exitMoreChose goes
     * back to the search bar instead of the main bar.
     */
    boolean search;
    /**
     * Adapter position of the first visible child, recorded by a scroll listener. syncDate passes
     * it to SetSearchKey when not searching.
     */
    private int Num;
    //选择列表
    private List<StandBysBean> choseList = new ArrayList<>();
    /**
     * Each is true only when every selected note is already pinned or private. This decides the
     * button labels and whether the next action sets the flag or clears it.
     */
    private boolean IsTop, IsPrivate;

    /**
     * Static id of the note whose image upload was last reported through the LAODIMG_NOTE
     * broadcast. CREATE_NOTE resets it to empty.
     */
    public static String LoadNoteId = "";

    /**
     * Runs a full search on every edit of the search box and hides both add controls while the
     * user types. Only afterTextChanged does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            KeyWord = string;
            search(string);
            ivAddClass.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field, so a fragment that comes back from the back
        // stack gets the same view tree and the same widgets. onDestroyView detaches it from its
        // old parent so it can be returned here again.
        if (view == null) {
            view = inflater.inflate(R.layout.standby_fragment, container, false);
            activity = getActivity();
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The EventBus registration is paired with the unregister in onDestroyView. Because the
        // view callbacks can run again for the same fragment object, EventBus would reject a
        // second registration if the pairing were broken.
        EventBus.getDefault().register(this);

        registerReceiver();
        assignViews(view);
    }

    /**
     * Binds all widgets, attaches listeners, builds the adapter for the current layout type, sets
     * up pull-to-refresh, and shows the login prompt when needed. type must be read from
     * preferences before setAdapter is called, because setAdapter and its listeners branch on it.
     */
    private void assignViews(View view) {
        isHidden = false;
        type = SPUtil.getInt(KeyUtil.todo_listtype);
        recyclerview = view.findViewById(R.id.recyclerview);
        MroeChoseLayout = view.findViewById(R.id.more_chose_layout);
        Topping = view.findViewById(R.id.Topping);
        setPrivate = view.findViewById(R.id.setPrivate);
        Delete = view.findViewById(R.id.Delete);
        tvCancl = view.findViewById(R.id.tvCancl);
        tvAdd = view.findViewById(R.id.add);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        IvNone = view.findViewById(R.id.none);
        titleRecycleView = view.findViewById(R.id.titleRecycleView);
        newRecyclerview = view.findViewById(R.id.newRecyclerview);
        newRecyclerviewLayout = view.findViewById(R.id.newRecyclerviewLayout);
        tvTitleText = view.findViewById(R.id.tvTitleText);
        title_layout = view.findViewById(R.id.title_layout);
        ivAddClass = view.findViewById(R.id.ivAddClass);
        tvLock = view.findViewById(R.id.lock);



        // All five bottom tabs go through SwitchFragment. The to-do tab is this screen, so
        // SwitchFragment returns for it without posting anything.
        view.findViewById(R.id.tvCommNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvToDoNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvRemindNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvTimeLineNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvAccount).setOnClickListener(this::SwitchFragment);

        // The badge starts at the current unread count from NotificationUntils. With exact mode
        // off, the badge library shows large counts in a shortened form.
        qBadgeView = new QBadgeView(activity);
        qBadgeView.bindTarget(view.findViewById(R.id.tvAccount));
        qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        qBadgeView.setExactMode(false); //精确模式

        //搜索相关
        rlMainLayout = view.findViewById(R.id.rlMainLayout);
        llSearch = view.findViewById(R.id.llSearch);
        etKeyWord = view.findViewById(R.id.etKeyWord);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvNoteMenu = view.findViewById(R.id.tvNoteMenu);
        ibMenu = view.findViewById(R.id.ibMenu);
        ibSearch = view.findViewById(R.id.ibSearch);
        ibNoteAdd = view.findViewById(R.id.ibNoteAdd);
        etKeyWord.addTextChangedListener(textWatcher);
        // The in and out animations are played on llSearch when entering search through ibSearch
        // and when leaving it in CancelSerachMode.
        show = AnimationUtils.loadAnimation(getActivity(), R.anim.in);
        hide = AnimationUtils.loadAnimation(getActivity(), R.anim.out);

        llLongChose = view.findViewById(R.id.llLongChose);
        tvChoseNum = view.findViewById(R.id.tvChoseNum);
        tvLongChoseCancel = view.findViewById(R.id.tvLongChoseCancel);
        tvMoveTo = view.findViewById(R.id.tvMoveTo);
        tvYinCang = view.findViewById(R.id.tvYinCang);
        tvChangeToDoType = view.findViewById(R.id.tvChangeToDoType);


        // 退出登录 账号异常排版
        rlUnLogin = view.findViewById(R.id.rlUnLogin);
        tvStatus = view.findViewById(R.id.tvStatus);
        tvStausDelete = view.findViewById(R.id.tvStausDelete);
        tvStausDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvNoteMenu.setOnClickListener(this);
        ibMenu.setOnClickListener(this);
        ibSearch.setOnClickListener(this);
        ibNoteAdd.setOnClickListener(this);


        tvLongChoseCancel.setOnClickListener(this);
        tvMoveTo.setOnClickListener(this);
        tvYinCang.setOnClickListener(this);
        tvChangeToDoType.setOnClickListener(this);

        MroeChoseLayout.setOnClickListener(this);
        Topping.setOnClickListener(this);
        setPrivate.setOnClickListener(this);
        Delete.setOnClickListener(this);
        tvCancl.setOnClickListener(this);
        ivAddClass.setOnClickListener(this);

        //启用刷新功能
        refreshLayout.setEnableRefresh(true);

        newRecyclerviewLayout.setOnClickListener(this);
        tvAdd.setOnClickListener(this);

        // 设置适配器
        setAdapter(type);

        // Only VIP users start a refresh as soon as the screen opens, so a server sync happens at
        // once. Other users see local data until they pull down.
        if (Util.isVip()) {
            refreshLayout.autoRefresh();
        }

        // Non-VIP users only reload local data and the spinner stops at once. For VIP users with a
        // network connection, SyncNoteUtil syncs the to-do notes. On success a what=3 message asks
        // the handler to run syncDate, and the spinner stops with success. On failure, or with no
        // network, the spinner stops with failure and nothing is reloaded.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!Util.isVip()) {
                    syncDate();
                    refreshLayout.finishRefresh();
                    return;
                }
                if (NetUtil.isNetConnected(activity)) {
                    SyncNoteUtil.getInstance().syncsyncStandByRequest(activity, new SyncNoteUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            // The reload goes through handler instead of calling syncDate
                            // directly. handler was created while the fragment was being
                            // constructed, so the database reload and view changes run on that
                            // thread's looper even if the sync callback arrives on another thread.
                            Message message = new Message();
                            message.what = 3;
                            handler.sendMessage(message);
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void onFailed() {
                            refreshLayout.finishRefresh(false);
                        }
                    });
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });

        refreshLayout.setEnableOverScrollDrag(false);
        // Pull-to-refresh may start only when the list is scrolled fully to the top, meaning a
        // vertical offset of 0. It returns false while recyclerview has not been bound yet.
        // Load-more is always refused.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {

                if (recyclerview == null) {
                    return false;
                }

                if (recyclerview.computeVerticalScrollOffset() == 0) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });

        // 处理退出登录
        rlUnLogin.setVisibility(Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin() ? View.GONE : View.VISIBLE);
        LogUtil.i("待办状态==============" + (!(Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin())) + "\nHiddenUnLogin======" + BaseApplication.getInstance().getHiddenUnLogin());

        // Makes only the last two characters of the prompt a link to LoginActivity. For a message
        // of length n the span covers n-2 up to n. LinkMovementMethod is needed for a
        // ClickableSpan to receive taps, and the transparent highlight stops the tap from painting
        // a background over the text.
        if (!(Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin())) {
            tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
            String textContent = tvStatus.getText().toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(textContent);

            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    LoginActivity.gotoActivity(activity);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(Color.parseColor("#0C84FF"));
                    textPaint.setUnderlineText(false);
                }
            }, textContent.length() - 2, textContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            tvStatus.setText(spannableStringBuilder);
            tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            tvStatus.setHighlightColor(Color.TRANSPARENT);
        }

    }


    //-------取消搜索模式
    private void CancelSerachMode() {
        llSearch.startAnimation(hide);
        Util.hintKbTwo(activity);
        // The bars are swapped after 200 ms so the hide animation can play before llSearch becomes
        // GONE. If multi-select is still active, the selection bar replaces the search bar.
        // Otherwise the main bar comes back.
        tvCancel.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getChoseMode()) {
                    rlMainLayout.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                    llLongChose.setVisibility(View.VISIBLE);
                } else {
                    rlMainLayout.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    llLongChose.setVisibility(View.GONE);
                }
            }
        }, 200);

        sendSearchCompletesBroadcast(activity);
    }


    //-------适配器
    @SuppressLint("NotifyDataSetChanged")
    public void setAdapter(int showType) {
        switch (showType) {
            case 0:
            case 1:
                newRecyclerviewLayout.setVisibility(View.GONE);
                title_layout.setVisibility(View.GONE);
                titleRecycleView.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                newRecyclerview.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                if (recyclerview.getAdapter() == null) {
                    // The only place besides the null guards where list is given a new object.
                    // StandByAdapter receives this object at creation.
                    list = StandByUntils.getInstance().selectAllAndDelete();
                    adapter = new StandByAdapter(getActivity(), list, "");

                    // Two spans for the grid. Only type 0 keeps this manager; type 1 replaces it
                    // with a vertical LinearLayoutManager.
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    if (type == 0) {
                        //解决瀑布流刷新时item错位问题
                        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                manager.invalidateSpanAssignments(); //防止左右两列出现布局闪动
                            }
                        });
                        recyclerview.setLayoutManager(manager);

                    } else {
                        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    }

                    // 10dp of spacing around each item, converted to pixels for the current screen
                    // density.
                    int spacingInPixels = Util.dp2px(getActivity(), 10);
                    recyclerview.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

                    recyclerview.setAdapter(adapter);
                    // 设置预留的缓存数
                    recyclerview.setItemViewCacheSize(9999);
                    // 添加尾部
                    addFoot();
                    LogUtil.i("适配器", "尾部=====" + adapter.getItemCount());

                    // On every change of scroll state, saves the adapter position of the first
                    // attached child into Num. Any exception while reading it leaves Num at its
                    // previous value.
                    recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                                try {
                                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                                    int currentPosition = layoutParams.getViewAdapterPosition();
                                    Num = currentPosition;
                                    Log.e("=====currentPosition", currentPosition + "");
                                } catch (Exception e) {
                                }
                            }
                        }
                    });

                    // Long-press starts multi-select. IsTop and IsPrivate are reset so that both
                    // buttons offer the set action. The list's bottom margin grows to 75dp to make
                    // room for MroeChoseLayout. Pull-to-refresh is disabled and the selection bar
                    // replaces both the search bar and the main bar.
                    adapter.Interface(new StandByAdapter.Interface() {
                        @Override
                        public void onLongOnclik() {
                            IsTop = false;
                            IsPrivate = false;
                            Topping.setText(IsTop ? "取消置顶" : "置顶");
                            setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");
                            // SRC_IN replaces every pixel of the icon with white in night mode or
                            // black otherwise. setBounds is required because setCompoundDrawables
                            // draws the drawable at its existing bounds; without them the icon has
                            // no size.
                            Drawable ToppingDra = activity.getResources().getDrawable(IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon);
                            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                                ToppingDra.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            } else {
                                ToppingDra.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                            }
                            ToppingDra.setBounds(0, 0, ToppingDra.getMinimumWidth(), ToppingDra.getMinimumHeight());
                            Topping.setCompoundDrawables(null, ToppingDra, null, null);
                            RelativeLayout.LayoutParams layoutParamsE = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                            layoutParamsE.setMargins(Util.dip2px(activity, 15), Util.dip2px(activity, 8), Util.dip2px(activity, 15), Util.dip2px(activity, 75));
                            recyclerview.setLayoutParams(layoutParamsE);
                            MroeChoseLayout.setVisibility(View.VISIBLE);
                            tvAdd.setVisibility(View.GONE);
                            refreshLayout.setEnableRefresh(false);

                            //隐藏搜索栏
                            llSearch.setVisibility(View.GONE);
                            rlMainLayout.setVisibility(View.GONE);
                            llLongChose.setVisibility(View.VISIBLE);
                        }
                    });

                    // Called whenever the selection changes. IsTop stays true only if no selected
                    // note has top "off", and the loop stops at the first "off". For example, tops
                    // [on, off, on] give false. Privacy "off" and an empty value both count as not
                    // private. An empty selection makes both flags false and empties choseList.
                    adapter.InterfaceChose(new StandByAdapter.InterfaceChose() {
                        @Override
                        public void onChoseOnclik(List<StandBysBean> newBeanList) {
                            if (newBeanList.size() != 0) {
                                for (StandBysBean bean : newBeanList) {
                                    if (bean.getTop().equals("off")) {
                                        IsTop = false;
                                        break;
                                    } else
                                        IsTop = true;
                                }
                                for (StandBysBean bean : newBeanList) {
                                    LogUtil.i("第一次设置私密信息====" + bean.toString());
                                    if (bean.getPrivacy().equals("off") || bean.getPrivacy().equals("")) {
                                        IsPrivate = false;
                                        break;
                                    } else
                                        IsPrivate = true;
                                }

                                // Copies the adapter's list into choseList. Later batch operations
                                // then work on this fragment's own list object, not on the one the
                                // adapter passed in.
                                if (choseList.size() > 0) {
                                    choseList.clear();
                                }
                                choseList.addAll(newBeanList);

                            } else {
                                IsTop = false;
                                IsPrivate = false;
                                if (choseList.size() > 0) {
                                    choseList.clear();
                                }
                            }
                            Topping.setText(IsTop ? "取消置顶" : "置顶");
                            setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");
                            Drawable ToppingDra = activity.getResources().getDrawable(IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon);
                            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                                ToppingDra.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            } else {
                                ToppingDra.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                            }
                            ToppingDra.setBounds(0, 0, ToppingDra.getMinimumWidth(), ToppingDra.getMinimumHeight());
                            Topping.setCompoundDrawables(null, ToppingDra, null, null);

                            // Shows the number of selected items in the selection bar.
                            tvChoseNum.setText("已选择" + newBeanList.size() + "项");
                        }
                    });
                }

                // Runs both after a fresh build and when the existing adapter is reused, so
                // switching back to a list mode always redraws.
                adapter.notifyDataSetChanged();

                break;

            // Title strip mode. The full note list is reloaded, converted to MoveBean entries for
            // ClassAdapter, and shown as a horizontal strip. Tapping a title calls ShowNote for
            // that note id.
            case 2:
                newRecyclerviewLayout.setVisibility(View.VISIBLE);
                title_layout.setVisibility(View.VISIBLE);
                titleRecycleView.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                newRecyclerview.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                titleRecycleView = view.findViewById(R.id.titleRecycleView);
                List<StandBysBean> LocalList1 = StandByUntils.getInstance().selectAllAndDelete();
                if (null == list) {
                    list = new ArrayList<>();
                }
                if (list.size() > 0) {
                    list.clear();
                }
                list.addAll(LocalList1);
                classAdapter = new ClassAdapter(activity, ConversionBean.StandBysBeanConversion(list));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                titleRecycleView.setLayoutManager(linearLayoutManager);
                // A change duration of 0 turns off the cross-fade when a strip item changes, so
                // the highlight moves at once when the selection changes.
                titleRecycleView.getItemAnimator().setChangeDuration(0);
                // 设置预留的缓存数
                titleRecycleView.setItemViewCacheSize(50);
                titleRecycleView.setAdapter(classAdapter);
                classAdapter.Interface(new ClassAdapter.Interface() {
                    @Override
                    public void onCheckBean(String bean) {
                        ShowNote(bean);
                    }
                });

                // With no notes, the strip and the add button are hidden and the method returns
                // early. This skips the layout listeners below.
                if (classAdapter.getDataList().size() == 0) {
                    titleRecycleView.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                    return;
                } else {
                    tvAdd.setVisibility(View.VISIBLE);
                    titleRecycleView.setVisibility(View.VISIBLE);
                    titleRecycleView.scrollToPosition(0);
                    // Selects the first note: its id becomes the strip's class id, its children
                    // and theme build the item adapter, and ShowNote then draws the title, colours
                    // and lock state for that note.
                    classAdapter.setClassid(((MoveBean) classAdapter.getDataList().get(0)).getNote_id());
                    ChildBeanlist = StandByChildUntils.getInstance().selectNoteIdDelete(((MoveBean) classAdapter.getDataList().get(0)).getNote_id());
                    ThemeBean themeBean = ThemeUntil.getTheme(activity, classAdapter.getDataList().get(0));
                    todoNewAdapter = new TodoNewAdapter(activity, ConversionBean.getTodoList(ChildBeanlist, themeBean), themeBean, "");
                    newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    newRecyclerview.setAdapter(todoNewAdapter);
                    // 设置预留的缓存数
                    newRecyclerview.setItemViewCacheSize(9999);
                    ShowNote(((MoveBean) classAdapter.getDataList().get(0)).getNote_id());


                    // Pinning an item reloads everything at once. Marking an item done reloads 1 s
                    // later, and only when automatic sorting is on.
                    // removeCallbacksAndMessages(null) drops every pending message, so quick taps
                    // at 0 s and 0.5 s give a single reload at 1.5 s.
                    todoNewAdapter.InterfaceTop(new TodoNewAdapter.InterfaceTop() {
                        @Override
                        public void onTopOnclik() {
                            syncDate();
                        }
                    });


                    todoNewAdapter.Interface(new TodoNewAdapter.Interface() {
                        @Override
                        public void onDoneonClick() {
                            Message message = new Message();
                            message.what = 0;
                            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                                handler.removeCallbacksAndMessages(null);
                                handler.sendMessageDelayed(message, 1000);
                            }
                        }
                    });
                }
                break;
        }


        titleRecycleView.addOnLayoutChangeListener(Layoutlistener);


        llTop = view.findViewById(R.id.llTop);
        llTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Event mEvent = new Event();
                mEvent.setWhat("ToDoLong");
                if (llSearch.getVisibility() == View.VISIBLE || llLongChose.getVisibility() == View.VISIBLE) {
                    mEvent.setBooleanData(true);
                } else {
                    mEvent.setBooleanData(false);
                }
                EventBus.getDefault().post(mEvent);
            }
        });
    }

    View.OnLayoutChangeListener Layoutlistener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }
    };

    /**
     * Runs after the next layout pass so measured sizes are available. It compares title_layout's
     * measured width (stored in titleHeight) with the strip's total horizontal scroll range. When
     * the leftover space is 40dp or less, the strip is capped and the add button becomes a
     * drop-down. Example: width 1080 px and range 1050 px leave 30 px. That is within 40dp (120 px
     * at density 3), so the strip width becomes 1080 - 195 = 885 px.
     */
    private void ChangeAddClass() {
        titleRecycleView.post(new Runnable() {
            @Override
            public void run() {
                int[] loc = new int[2];
                titleRecycleView.getLocationOnScreen(loc);
                int titleHeight = title_layout.getMeasuredWidth();
                int scrollHeight = titleRecycleView.getVisibility() == View.VISIBLE ? titleRecycleView.computeHorizontalScrollRange() : 0;
                int topHeight = titleHeight - scrollHeight;
                LogUtil.i("时间轴布局差=========" + Util.px2dip(activity, topHeight) + "======滑动高度=====" + scrollHeight + "=====跟布局高度====" + titleHeight + "\n进入了哪里===" + (topHeight <= Util.dp2px(BaseApplication.getInstance(), 40)));

                if (topHeight <= Util.dp2px(BaseApplication.getInstance(), 40)) {
                    ConstraintLayout.LayoutParams titleLayout = (ConstraintLayout.LayoutParams) titleRecycleView.getLayoutParams();
                    titleLayout.width = titleHeight - Util.dp2px(activity, 65);
                    titleRecycleView.setLayoutParams(titleLayout);
                    ivAddClass.setImageResource(R.mipmap.main_quanjing_drop_down);
                    // The tag records which icon is showing. onClick reads it to decide between
                    // opening the note drop-down menu and creating a new note.
                    ivAddClass.setTag(R.mipmap.main_quanjing_drop_down);
                } else {
                    ConstraintLayout.LayoutParams titleLayout = (ConstraintLayout.LayoutParams) titleRecycleView.getLayoutParams();
                    titleLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    titleRecycleView.setLayoutParams(titleLayout);
                    ivAddClass.setImageResource(R.mipmap.add_class_icon);
                    ivAddClass.setTag(R.mipmap.add_class_icon);
                }

                // A ConstraintSet cloned from title_layout moves ivAddClass. With the strip
                // visible, it sits flush against the strip's right edge, aligned to its top. With
                // the strip hidden, it is placed 10dp from the parent top and keeps a 10dp left
                // margin. applyTo writes the changed constraints back to the children.
                ConstraintLayout.LayoutParams Addlayout = (ConstraintLayout.LayoutParams) ivAddClass.getLayoutParams();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(title_layout);
                if (titleRecycleView.getVisibility() == View.VISIBLE) {
                    Addlayout.setMargins(0, 0, 0, 0);
                    ivAddClass.setLayoutParams(Addlayout);
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.TOP, titleRecycleView.getId(), ConstraintSet.TOP, 0);
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.LEFT, titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                } else {
                    Addlayout.setMargins(Util.dp2px(activity, 10), 0, 0, 0);
                    ivAddClass.setLayoutParams(Addlayout);
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, Util.dp2px(activity, 10));
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.LEFT, titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                }
                constraintSet.applyTo(title_layout);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CHANGE_LIST);
        intentFilter.addAction(START_SEARCH);
        intentFilter.addAction(SEARCHING);
        intentFilter.addAction(PRIVATE_CHANGE);

        intentFilter.addAction(SEARCH_COMPLETES);
        intentFilter.addAction(CHANGE_DATE);
        intentFilter.addAction(JOIN_TEAM);
        intentFilter.addAction(DELETE_TEAM);
        intentFilter.addAction(CREATE_NOTE);
        intentFilter.addAction(UPDATE_NOTE);
        intentFilter.addAction(MainActivity.LAODIMG_NOTE);
        intentFilter.addAction(MainActivity.EXIT_APP);
        getActivity().registerReceiver(receiver, intentFilter);
    }


    @SuppressLint("NotifyDataSetChanged")
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i("收到广播了====" + action);
            if (action.equals(CHANGE_LIST))
                ChangeList();
            // Same effect as typing in etKeyWord, but the keyword comes from the "keyword" extra
            // sent by sendSearchingBroadcast.
            if (action.equals(SEARCHING)) {
                String data = intent.getStringExtra("keyword");
                KeyWord = data;
                Log.i("keyword", "keyword====" + data);
                search(data);
                ivAddClass.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
            }
            // Leaves search mode. The keyword is cleared, the footer comes back in list modes
            // unless items are still selected, and the add controls are shown only in type 2.
            // syncDate then restores the full data.
            if (action.equals(SEARCH_COMPLETES)) {
                KeyWord = "";
                search = false;
                if (type != 2) {
                    if (!adapter.getChoseMode()) {
                        addFoot();
                    }
                    ivAddClass.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                } else {
                    ivAddClass.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.VISIBLE);
                }
                syncDate();
            }
            // A note was edited. The same 1 s merged reload as the item done callback, and only
            // when automatic sorting is on.
            if (action.equals(UPDATE_NOTE)) {  // 接收编辑更新吧
                Message message = new Message();
                message.what = 0;
                if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendMessageDelayed(message, 1000);
                }
            }

            if (action.equals(JOIN_TEAM)) {
                syncDate();
            }
            // Enters search mode by emptying what is shown until a keyword arrives. In type 2 the
            // strip data and the selected class id are cleared. In list modes the list and the
            // footer are removed.
            if (action.equals(START_SEARCH)) {
                search = true;
                if (type == 2) {
                    if (classAdapter.getDataList().size() > 0) {
                        classAdapter.getDataList().clear();
                    }
                    ivAddClass.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                    classAdapter.setClassid("");
                } else {
                    list.clear();
                    adapter.remveFoot();
                    adapter.notifyDataSetChanged();
                }
            }

            // Type 2 needs a full reload because ShowNote decides the lock overlay. List modes
            // only redraw, since each row reads its own privacy state.
            if (action.equals(PRIVATE_CHANGE)) {
                if (type == 2) {
                    syncDate();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            // Reloads after a team deletion. While searching, it re-runs the current keyword
            // instead, so the filtered results stay in place.
            if (action.equals(DELETE_TEAM)) {
                if (action.equals(DELETE_TEAM)) {
                    if (!search) {
                        syncDate();
                    } else {
                        search(KeyWord);
                    }
                }
            }


            // A note finished saving. Both the new id and the old id are removed from the
            // uploading set, which allows the add and open actions for that note again, and the
            // view is reloaded.
            if (action.equals(CREATE_NOTE)) {
                String Note_id = intent.getStringExtra("id");
                String OldNote = intent.getStringExtra("OldNote");
                LoadNoteShowUtil.removeKey(Note_id);
                LoadNoteShowUtil.removeKey(OldNote);
                LoadNoteId = "";
                syncDate();
            }
            // Marks a note as uploading. The add button and the panel click refuse to act on any
            // note whose id is in LoadNoteShowUtil.
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                LoadNoteId = intent.getStringExtra("id");
                LoadNoteShowUtil.AddString(LoadNoteId);
            }

            // The host is closing, so an active multi-selection is ended first.
            if (action.equals(MainActivity.EXIT_APP)) {
                if (getChoseMode()) {
                    exitMoreChose();
                }
            }
        }
    };
    /**
     * Message codes: 0 and 3 reload, 1 shows the deletion toast and then reloads, and 2 shows
     * msg.obj as a toast. Returning false means the Handler's own handleMessage also runs after
     * this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                case 0:
                    syncDate();
                    break;
                case 1:
                    ToastUtil.show("删除成功");
                    syncDate();
                    break;
                case 2:
                    ToastUtil.show(msg.obj);
                    break;
                case 3:
                    syncDate();
                    break;
            }
            return false;
        }
    });


    private String EventRollNote = "";

    /**
     * Follows onHiddenChanged, so onResume skips reloading and recolouring the status bar while a
     * show/hide transaction has hidden this fragment.
     */
    private boolean isHidden = false;

    /**
     * Unregisters both the receiver and EventBus, balancing onViewCreated. The cached view is then
     * detached from its parent, because Android throws if a view that still has a parent is added
     * to another container when onCreateView returns it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * When the fragment becomes visible it reloads, unless search is active so the results stay,
     * and it reapplies the status bar colours.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            LogUtil.i("搜索=======" + search);
            if (!search)
                syncDate();
            ShowOnPauseStatusBarColor();
        }
    }

    /**
     * Stops any refresh animation still running from before the pause, then reloads and recolours
     * like onHiddenChanged. Nothing happens while the fragment is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            RefreshLayout layout = refreshLayout;
            if (null != layout && layout.isRefreshing()) {
                layout.finishRefresh();
            }
            LogUtil.i("搜索=======" + search);
            if (!search)
                syncDate();
            ShowOnPauseStatusBarColor();
        }
    }


    /**
     * ParentShow recolours the status bar only when this fragment is visible. NotificationSync
     * hides the badge at a count of zero and otherwise updates the number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event bean) {
        if (bean.getWhat().equals("ParentShow")) {
            if (!isHidden)
                ShowOnPauseStatusBarColor();
        }

        if (bean.getWhat().equals("NotificationSync")) {
            int count = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(count == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
    }


    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have an effect.
     * ThemeUntil supplies the system UI flags that decide whether the status bar text is light or
     * dark. Earlier platform versions than API 21 are left unchanged.
     */
    public void ShowOnPauseStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, null));
        }
    }


    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    public void syncDate() {
        String data_id = "";
        switch (type) {
            case 0:
            case 1:

                if (null == list) {
                    list = new ArrayList<>();
                }
                if (list.size() > 0) {
                    list.clear();
                }
                List<StandBysBean> LocalList1 = StandByUntils.getInstance().selectAllAndDelete();
                list.addAll(LocalList1);
                // While searching, the fresh list is filtered again by re-running the keyword.
                // Otherwise the adapter gets an empty key together with Num.
                if (search) {
                    search(KeyWord);
                } else {
                    adapter.SetSearchKey("", Num);
                }
                break;
            case 2:
                // Picks the note to keep selected. EventRollNote wins when Util.isLocal is false
                // for it; otherwise the strip's current class id is used under the same test. If
                // neither passes, data_id stays empty and the first note is chosen below.
                if (null != classAdapter) {
                    if (!Util.isLocal(EventRollNote)) {
                        data_id = EventRollNote;
                    } else if (!Util.isLocal(classAdapter.getClassid())) {
                        data_id = classAdapter.getClassid();
                    }
                }

                if (null == list) {
                    list = new ArrayList<>();
                }
                if (list.size() > 0) {
                    list.clear();
                }
                List<StandBysBean> LocalList2 = StandByUntils.getInstance().selectAllAndDelete();
                list.addAll(LocalList2);

                // The first type 2 reload creates classAdapter through setAdapter before its data
                // list is used.
                if (classAdapter == null) {
                    setAdapter(type);
                }

                if (classAdapter.getDataList().size() > 0) {
                    classAdapter.getDataList().clear();
                }
                classAdapter.getDataList().addAll(ConversionBean.StandBysBeanConversion(list));


                if (classAdapter.getDataList().size() > 0) {
                    IvNone.setVisibility(View.GONE);
                    newRecyclerviewLayout.setVisibility(View.VISIBLE);
                    if (Util.isLocal(data_id)) {
                        data_id = ((MoveBean) classAdapter.getDataList().get(0)).getNote_id();
                    }

                    // Linear search for the wanted id. Example with notes [a, b, c]: data_id b
                    // gives pos 1 and selects b; data_id z is not found, so pos stays 0 and a is
                    // selected. Selecting by the first id when pos is 0 also covers an id that was
                    // not found.
                    int pos = 0;
                    for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                        if (data_id.equals(((MoveBean) classAdapter.getDataList().get(i)).getNote_id())) {
                            pos = i;
                            break;
                        }
                    }
                    LogUtil.i("选中位置======" + pos + "\n长度是多少======" + classAdapter.getDataList().size());
                    titleRecycleView.scrollToPosition(pos);
                    classAdapter.setClassid(pos == 0 ? ((MoveBean) classAdapter.getDataList().get(0)).getNote_id() : data_id);
                    tvAdd.setVisibility(View.VISIBLE);
                    ShowNote(pos == 0 ? ((MoveBean) classAdapter.getDataList().get(0)).getNote_id() : data_id);
                    titleRecycleView.setVisibility(View.VISIBLE);
                    // EventRollNote has been used, so clearing it lets later reloads keep the
                    // user's own selection.
                    EventRollNote = "";
                } else {
                    titleRecycleView.setVisibility(View.GONE);
                    IvNone.setVisibility(View.VISIBLE);
                    newRecyclerviewLayout.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                }
                titleRecycleView.addOnLayoutChangeListener(Layoutlistener);
                ChangeAddClass();
                break;
        }

        // The folder label comes from Show_Folder_id. If Util.isLocal is true for it, the "all"
        // label is shown. Otherwise the folder is looked up: a found folder shows its name, and a
        // missing folder shows the "uncategorized" label only when the id is exactly "0", and
        // "all" for any other id.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
            tvNoteMenu.setText("全部");
        } else {
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
            if (null == folderBean) {
                if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) || !SPUtil.getString(KeyUtil.Show_Folder_id).equals("0")) {
                    tvNoteMenu.setText("全部");
                } else {
                    tvNoteMenu.setText("未分类");
                }
            } else {
                tvNoteMenu.setText(folderBean.getFolder_name());
            }
        }

    }


    /**
     * Finds notes through their child items: every child whose content matches the keyword adds
     * its parent note once. Children c1 and c2 of note A and c3 of note B give [A, B]. Parents
     * that cannot be found are skipped. Type 2 then rebuilds the strip from the results. The list
     * modes hand the results to the adapter.
     */
    public void search(String keyword) {
        KeyWord = keyword;
        // 根据类型显示搜索
        if (type == 2) {
            if (list.size() > 0) {
                list.clear();
            }
            List<StandBysChildBean> ChildBeanList = StandByChildUntils.getInstance().selectContent(keyword);
            for (StandBysChildBean childBean : ChildBeanList) {
                if (!isExist(childBean.getNote_id(), list))
                    if (null != childBean) {
                        StandBysBean parBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id());
                        if (null != parBean) {
                            list.add(parBean);
                        }
                    }
            }

            String data_id = "";

            if (null != classAdapter) {
                if (!Util.isLocal(classAdapter.getClassid())) {
                    data_id = classAdapter.getClassid();
                }
            }

            if (classAdapter.getDataList().size() > 0) {
                classAdapter.getDataList().clear();
            }
            classAdapter.getDataList().addAll(ConversionBean.StandBysBeanConversion(list));
            if (classAdapter.getDataList().size() > 0) {
                IvNone.setVisibility(View.GONE);
                titleRecycleView.setVisibility(View.VISIBLE);
                newRecyclerviewLayout.setVisibility(View.VISIBLE);
                if (Util.isLocal(data_id)) {
                    data_id = ((MoveBean) classAdapter.getDataList().get(0)).getNote_id();
                }
                // If the previous selection is not among the matches, the selection falls back to
                // the first result, so the panel never shows a note that was filtered out.
                if (!isExist(data_id, list)) {
                    data_id = ((MoveBean) classAdapter.getDataList().get(0)).getNote_id();
                }

                classAdapter.setClassid(data_id);
                ShowNote(data_id);

            } else {
                IvNone.setVisibility(View.VISIBLE);
                titleRecycleView.setVisibility(View.GONE);
                newRecyclerviewLayout.setVisibility(View.GONE);
                title_layout.setVisibility(View.VISIBLE);
                classAdapter.notifyDataSetChanged();
            }
        } else {
            if (list.size() > 0) {
                list.clear();
            }

            List<StandBysChildBean> ChildBeanList = StandByChildUntils.getInstance().selectContent(keyword);
            for (StandBysChildBean childBean : ChildBeanList) {
                if (!isExist(childBean.getNote_id(), list))
                    if (null != childBean) {
                        StandBysBean parBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id());
                        if (null != parBean) {
                            list.add(parBean);
                        }
                    }
            }

            //过滤数据,如果关键字为空，则清空所有数据
            if (TextUtils.isEmpty(keyword)) {
                if (list.size() != 0)
                    //清空数据
                    list.clear();
            }
            Log.i("keyword", "数据条数====" + list.size());
            // Unlike syncDate, the second argument here is the number of results, not a scroll
            // position.
            adapter.SetSearchKey(keyword, list.size());
        }

    }

    /**
     * Linear scan comparing note ids. It returns false for an empty list and logs each element it
     * checks.
     */
    private boolean isExist(String noteid, List<StandBysBean> keylist) {
        if (keylist.size() == 0) {
            return false;
        } else {
            for (StandBysBean bean : keylist) {
                LogUtil.i("是否存在====" + bean);
                if (noteid.equals(bean.getNote_id()))
                    return true;
            }
            return false;
        }
    }


    // ---------------------------搜索广播---------------------
    public static void sendChanglistBroadcast(Activity activity) {
        activity.sendBroadcast(new Intent(CHANGE_LIST));
    }

    public static void sendStartSearchBroadcast(Activity activity) {
        activity.sendBroadcast(new Intent(START_SEARCH));
    }

    public static void sendSearchingBroadcast(Activity activity, String searchkey) {
        Intent intent = new Intent(SEARCHING);
        intent.putExtra("keyword", searchkey);
        activity.sendBroadcast(intent);
    }

    public static void sendSearchCompletesBroadcast(Activity activity) {
        activity.sendBroadcast(new Intent(SEARCH_COMPLETES));
    }

    /**
     * Sends UPDATE_NOTE, not CHANGE_DATE, so receivers handle it as the delayed reload.
     */
    public static void sendChangDateBroadcast(Activity activity) {
        activity.sendBroadcast(new Intent(UPDATE_NOTE));
    }

    public static void sendJoinTeamBroadcast(Activity activity) {
        activity.sendBroadcast(new Intent(JOIN_TEAM));
    }

    /**
     * Applies a layout change saved by the ibMenu menu. In list modes an existing adapter is kept
     * and only the layout manager is replaced, which lays the same items out again as a grid or a
     * list. Type 2 shows the strip views and lets syncDate build or refill the strip adapter.
     */
    private void ChangeList() {
        type = SPUtil.getInt(KeyUtil.todo_listtype);
        switch (type) {
            case 0:
            case 1:
                newRecyclerviewLayout.setVisibility(View.GONE);
                title_layout.setVisibility(View.GONE);
                titleRecycleView.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                newRecyclerview.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                ivAddClass.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                if (adapter == null) {
                    setAdapter(type);
                } else {
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    if (type == 0) {
                        //解决瀑布流刷新时item错位问题
                        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                manager.invalidateSpanAssignments(); //防止左右两列出现布局闪动
                            }
                        });
                        recyclerview.setLayoutManager(manager);
                    } else {
                        recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            case 2:
                ivAddClass.setVisibility(View.VISIBLE);
                newRecyclerviewLayout.setVisibility(View.VISIBLE);
                title_layout.setVisibility(View.VISIBLE);
                titleRecycleView.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                newRecyclerview.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                syncDate();

                break;
        }
    }

    /**
     * Delete confirmation. A separate list is copied from choseList before the delete starts, so
     * the delete works on a fixed set of notes. Success and failure both post what=1, which shows
     * the deletion toast and reloads, and both leave multi-select. The dialog closes as soon as
     * the delete has been started.
     */
    public void showDialog() {
        final ConstomDialog mdialog = new ConstomDialog(activity);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<StandBysBean> SelectList = new ArrayList<>();
                SelectList.addAll(choseList);
                NoteDeleteUtil.getInstance().onDeleteNotes(activity, 0, SelectList, new NoteDeleteUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        exitMoreChose();
                    }

                    @Override
                    public void onFailed() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        exitMoreChose();
                    }
                });
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });

        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mdialog) {
                    if (mdialog.isShowing()) {
                        mdialog.dismiss();
                    }
                }
            }
        });
        // The dialog is centred and wrapped to its content. The attributes read here are written
        // back without changes.
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

    /**
     * Password prompt used before removing privacy from selected notes. The lock-all checkbox row
     * is hidden here. The entry is checked by taking the MD5 of the input, appending the decrypted
     * stored salt, taking the MD5 of that, and comparing the result with the decrypted stored
     * password. A match runs LockPrivateNote; a mismatch shakes the field and shows an error.
     */
    public void showUnLickDialog() {
        View dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogview)
                .setCancelable(false)
                .create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Button cancelButton = dialogview.findViewById(R.id.btn_cancel_high_opion);
        Button agreeButton = dialogview.findViewById(R.id.btn_agree_high_opion);
        TextView ForgetThePassword = dialogview.findViewById(R.id.ForgetThePassword);
        ImageView showPwd = dialogview.findViewById(R.id.showPwd);
        CheckBox checkBox = dialogview.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = dialogview.findViewById(R.id.edLayout);
        RelativeLayout CbLockAllLayout = dialogview.findViewById(R.id.CbLockAllLayout);
        CbLockAllLayout.setVisibility(View.GONE);
        EditText contentText = dialogview.findViewById(R.id.etPwd);
        TextView Note = dialogview.findViewById(R.id.unlockNote);

        // A one-element array so the anonymous listener can change the flag. It starts false, with
        // the text masked; the first tap shows plain text with show_icon. The cursor is moved back
        // to the end after each switch.
        final boolean[] isChanged = {false};
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChanged[0]) {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    contentText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length());
                } else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));
                    contentText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length());
                }
                isChanged[0] = !isChanged[0];
            }
        });

        ForgetThePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }

                String password = contentText.getText().toString();
                String pwd = MD5Utils.getMD5(password) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                String loginpassword = MD5Utils.getMD5(pwd);
                if (loginpassword.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    LockPrivateNote();
                    dialog.dismiss();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);//加载动画资源文件
                    edLayout.startAnimation(shake); //给组件播放动画效果
                    Note.setText("密码错误，请重新输入");
                }
            }
        });

        dialog.show();
        // Width is 5/6 of the screen, using integer division before the multiplication: 1080 px
        // gives 180 * 5 = 900 px. It is set after show() so the dialog window already exists.
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Switches privacy for every selected note. The target is "on" when IsPrivate is false and
     * "off" when it is true. Non-VIP users change local records only. For VIP users, notes with a
     * server id send a PUT and update the local record when it succeeds; on failure the change is
     * stored locally through setLocalUpdataData and PrivateLocal. Notes without a server id change
     * locally only. Each finished request reloads the view once.
     */
    private void LockPrivateNote() {
        if (!Util.isVip()) {
            for (StandBysBean bean : choseList) {
                PrivateLocal(bean);
            }
        } else {
            for (int i = 0; i < choseList.size(); i++) {
                StandBysBean bean = choseList.get(i);
                if (bean.getServer_id() != null && !TextUtils.isEmpty(bean.getServer_id())) {
                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    // The request value and the local value both come from IsPrivate, so the
                    // server and the database receive the same target state.
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoPrivate(bean.getNote_id(), !IsPrivate ? "on" : "off"), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String result) {
                            JSONObject.parseObject(result);
                            bean.setPrivacy(IsPrivate ? "off" : "on");
                            bean.setTeam_id("");
                            bean.setTeam_role("");
                            // When privacy is being removed, the note id is also dropped from the
                            // unlocked set in PrivacyShowUtil.
                            if (isUnLockExist(bean.getNote_id()) && IsPrivate) {
                                PrivacyShowUtil.getInstance().remove(bean.getNote_id());
                            }
                            StandByUntils.getInstance().update(bean);
                            syncDate();
                        }

                        @Override
                        public void onFailed(String error) {
                            ConversionBean.setLocalUpdataData(bean, "private");
                            PrivateLocal(bean);
                            syncDate();
                        }
                    });
                } else {
                    PrivateLocal(bean);
                }
            }
        }
    }

    //--------多选退出----------
    public void exitMoreChose() {
        RelativeLayout.LayoutParams layoutParamsE = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        layoutParamsE.setMargins(Util.dip2px(activity, 15), Util.dip2px(activity, 8), Util.dip2px(activity, 15), Util.dip2px(activity, 55));
        recyclerview.setLayoutParams(layoutParamsE);
        adapter.setChoseMode(false);
        refreshLayout.setEnableRefresh(true);
        MroeChoseLayout.setVisibility(View.GONE);
        if (search) {
            MainActivity.sendChoseCompletesBroadcast(activity);
        } else {
            addFoot();
        }

        if (search) {
            rlMainLayout.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            llLongChose.setVisibility(View.GONE);
        } else {
            rlMainLayout.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            llLongChose.setVisibility(View.GONE);
        }
    }

    /**
     * Only notes for which Util.isLocal is true for the team id can change privacy. Such a note
     * also loses its team fields, gets a new local timestamp and is saved. Any other note only
     * shows the toast that team notes cannot be made private.
     */
    public void PrivateLocal(StandBysBean bean) {
        if (Util.isLocal(bean.getTeam_id())) {
            bean.setPrivacy(IsPrivate ? "off" : "on");
            bean.setTeam_id("");
            bean.setTeam_role("");
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            StandByUntils.getInstance().update(bean);
        } else {
            ToastUtil.show("抱歉，团签无法设置为私密");
        }
        if (isUnLockExist(bean.getNote_id()) && IsPrivate) {
            PrivacyShowUtil.getInstance().remove(bean.getNote_id());
        }
    }


    /**
     * 判断是否解锁了
     */
    private boolean isUnLockExist(String noteid) {
        for (String key : PrivacyShowUtil.getInstance()) {
            if (noteid.equals(key)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Adds the footer only while the adapter has none, so repeated calls from the receiver,
     * tvCancl and exitMoreChose never stack several footers. Tapping the footer creates a new
     * note.
     */
    private void addFoot() {
        if (adapter != null) {
            if (adapter.getFootDataList().size() == 0) {
                View layout = LayoutInflater.from(activity).inflate(R.layout.add_note_layout, null);
                RelativeLayout MainLayout = layout.findViewById(R.id.MainLayout);
                MainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddNewToDoNote();
                    }
                });
                adapter.addFooterView(layout);
            }
        }
    }

    /**
     * Reports false before the list adapter exists, so callers in type 2 can use it without a null
     * check.
     */
    public boolean getChoseMode() {
        if (adapter != null) {
            return adapter.getChoseMode();
        } else {
            return false;
        }
    }

    /**
     * Draws the type 2 detail panel for one note: the child items (filtered by KeyWord while
     * searching), the colours for day or night mode, the title icons and the lock overlay. The
     * item adapter is created only on the first call; later calls add the converted children to
     * its existing data list. The note must exist in the database, because its fields are read
     * without a null check.
     */
    private void ShowNote(String Noteid) {
        // 传入Noteid
        this.Noteid = Noteid;
        // 查询数据库
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(Noteid);


        if (ChildBeanlist == null) {
            ChildBeanlist = new ArrayList<>();
        }
        if (ChildBeanlist.size() > 0) {
            ChildBeanlist.clear();
        }

        // While searching, only the children of this note whose content matches the keyword are
        // shown.
        if (search) {
            ChildBeanlist = StandByChildUntils.getInstance().selectContent(Noteid, KeyWord);
        } else {
            ChildBeanlist = StandByChildUntils.getInstance().selectNoteIdDelete(Noteid);
        }

        if (todoNewAdapter == null) {
            ThemeBean themeBean = ThemeUntil.getTheme(activity, standBysBean.getTheme());
            todoNewAdapter = new TodoNewAdapter(activity, ConversionBean.getTodoList(ChildBeanlist, themeBean), themeBean, search ? KeyWord : "");
            newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            newRecyclerview.setAdapter(todoNewAdapter);
            newRecyclerview.setItemViewCacheSize(9999);
            todoNewAdapter.InterfaceTop(new TodoNewAdapter.InterfaceTop() {
                @Override
                public void onTopOnclik() {
                    syncDate();
                }
            });

            todoNewAdapter.Interface(new TodoNewAdapter.Interface() {
                @Override
                public void onDoneonClick() {
                    Message message = new Message();
                    message.what = 0;
                    if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendMessageDelayed(message, 1000);
                    }
                }
            });
        }

        todoNewAdapter.getDataList().addAll(ConversionBean.ChangeTodoList(ThemeUntil.getTheme(activity, standBysBean), todoNewAdapter.getDataList(), ChildBeanlist));
        ThemeBean themeBean = ThemeUntil.getTheme(activity, standBysBean);

        todoNewAdapter.setColor((themeBean));

        tvTitleText.setText(standBysBean.getTitle());
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            newRecyclerviewLayout.setBackground(BitmapUtil.getBgDrawable(activity.getResources().getColor(R.color.item_layout_bg), Util.dip2px(getActivity(), 8)));
            tvTitleText.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitleText.setBackground(BitmapUtil.getTitleDrawable(activity.getResources().getColor(R.color.item_layout_bg), Util.dip2px(getActivity(), 8)));
        } else {
            newRecyclerviewLayout.setBackground(BitmapUtil.getBgDrawable(Color.parseColor(themeBean.getContentcolor()), Util.dip2px(getActivity(), 8)));
            tvTitleText.setBackground(BitmapUtil.getTitleDrawable(Color.parseColor(themeBean.getTitlecolor()), Util.dip2px(getActivity(), 8)));
            tvTitleText.setTextColor(Color.parseColor(themeBean.getMainTextColor()));
        }
        Drawable EnterDrawable = BitmapUtil.getRecoverDrawable(activity, ThemeUntil.getResource(themeBean.getEnter_details_icon(), activity));
        // Theme "theme8" in night mode uses the fixed add icon instead of the theme's own icon.
        if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
            tvAdd.setBackgroundResource(R.mipmap.add_icon);
        } else {
            tvAdd.setBackgroundResource(ThemeUntil.getDrawResource(themeBean.getAdd_icon(), activity));
        }


        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            if (null != EnterDrawable)
                EnterDrawable.setColorFilter(activity.getResources().getColor(R.color.white_text_clolor), PorterDuff.Mode.SRC_IN);
        } else {
            if (null != EnterDrawable)
                EnterDrawable.setColorFilter(null);
        }

        todoNewAdapter.setKeyWord(KeyWord);

        // Left title icon: private notes show the lock icon or the unlock icon depending on
        // NoteJudgeUtil.GetNoteHavePrivacy, team notes show the team icon, and other notes show
        // none. Theme "theme8" in night mode swaps any chosen left icon for a white one. The enter
        // icon always goes on the right.
        Drawable Left_Drawable = null;
        if (standBysBean.getPrivacy().equals("on")) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(standBysBean)) {
                Left_Drawable = activity.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), activity));
            } else {
                Left_Drawable = activity.getResources().getDrawable(ThemeUntil.getResource(themeBean.getUnLock_icon(), activity));
            }
        } else if (!TextUtils.isEmpty(standBysBean.getTeam_id())) {
            Left_Drawable = activity.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Team_icon(), activity));
        }
        if (null == Left_Drawable) {
            tvTitleText.setCompoundDrawables(null, null, EnterDrawable, null);
        } else {
            if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                Left_Drawable = activity.getResources().getDrawable(R.mipmap.jr_icon_white);
            }
            Left_Drawable.setBounds(0, 0, Left_Drawable.getMinimumWidth(), Left_Drawable.getMinimumHeight());
            tvTitleText.setCompoundDrawables(Left_Drawable, null, EnterDrawable, null);
        }
        tvLock.setBackgroundResource(ThemeUntil.getResource(themeBean.getLock_icon(), getActivity()));


        // A private note stays covered by tvLock, with its items and add button hidden, unless
        // "all" or this note's id is in the unlocked set.
        if (standBysBean.getPrivacy().equals("on")) {
            if (!isPrivacyExist("all") && !isPrivacyExist(standBysBean.getNote_id())) {
                tvLock.setVisibility(View.VISIBLE);
                newRecyclerview.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
            } else {
                tvLock.setVisibility(View.GONE);
                newRecyclerview.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
            }
        } else {
            tvLock.setVisibility(View.GONE);
            newRecyclerview.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 判断是否解锁了
     */
    private boolean isPrivacyExist(String noteid) {
        for (String key : PrivacyShowUtil.getInstance()) {
            if (noteid.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Password prompt that unlocks a private note for viewing; it does not change its privacy. The
     * check is the same hash comparison as the other prompt. With the checkbox ticked, "all" is
     * added to the unlocked set; otherwise only this id is added, and only if it is not already
     * there. Either way, the private-show broadcast lets screens redraw.
     */
    public void showUnLickDialog(String id) {
        View dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogview)
                .setCancelable(false)
                .create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Button cancelButton = dialogview.findViewById(R.id.btn_cancel_high_opion);
        Button agreeButton = dialogview.findViewById(R.id.btn_agree_high_opion);
        TextView ForgetThePassword = dialogview.findViewById(R.id.ForgetThePassword);
        ImageView showPwd = dialogview.findViewById(R.id.showPwd);
        CheckBox checkBox = dialogview.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = dialogview.findViewById(R.id.edLayout);
        EditText contentText = dialogview.findViewById(R.id.etPwd);
        TextView Note = dialogview.findViewById(R.id.unlockNote);


        final boolean[] isChanged = {false};
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChanged[0]) {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    contentText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length());
                } else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));
                    contentText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length());
                }
                isChanged[0] = !isChanged[0];
            }
        });


        ForgetThePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                String password = contentText.getText().toString();
                String pwd = MD5Utils.getMD5(password) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                String loginpassword = MD5Utils.getMD5(pwd);
                if (loginpassword.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    if (checkBox.isChecked()) {
                        PrivacyShowUtil.getInstance().add("all");
                        MainActivity.sendPrivateShowBroadcast(activity);
                    } else {
                        if (!isExist(id))
                            PrivacyShowUtil.getInstance().add(id);
                        MainActivity.sendPrivateShowBroadcast(activity);
                    }
                    dialog.dismiss();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);//加载动画资源文件
                    edLayout.startAnimation(shake); //给组件播放动画效果
                    Note.setText("密码错误，请重新输入");
                }

            }
        });

        dialog.show();

        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * 判断是否解锁了
     */
    private boolean isExist(String noteid) {
        for (String key : PrivacyShowUtil.getInstance()) {
            if (noteid.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a bottom tab tap into an EventBus event name for the host. The to-do tab is already
     * shown, so it returns without posting.
     */
    public void SwitchFragment(View view) {
        Event mEvent = new Event();
        switch (view.getId()) {
            case R.id.tvCommNote:
                mEvent.setWhat("GoComm");
                break;
            case R.id.tvToDoNote:
                return;
            case R.id.tvTimeLineNote:
                mEvent.setWhat("GoTimeLine");
                break;
            case R.id.tvRemindNote:
                mEvent.setWhat("GoRemind");
                break;
            case R.id.tvAccount:
                mEvent.setWhat("GoAccount");
                break;
        }
        EventBus.getDefault().post(mEvent);
    }


    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                CancelSerachMode();
                break;

            // 退出多选模式
            case R.id.tvCancl:
                RelativeLayout.LayoutParams layoutParamsE = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                layoutParamsE.setMargins(Util.dip2px(activity, 15), Util.dip2px(activity, 8), Util.dip2px(activity, 15), Util.dip2px(activity, 55));
                recyclerview.setLayoutParams(layoutParamsE);
                adapter.setChoseMode(false);
                refreshLayout.setEnableRefresh(true);
                MroeChoseLayout.setVisibility(View.GONE);
                addFoot();
                break;

                // 登录退出排版
            case R.id.tvStausDelete:
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event = new Event();
                event.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event);
                break;
            // ---------------多选相关------------------------
            case R.id.Delete:
                // 没有登录状态
                if (!Util.isLogin()) {
                    boolean NeedLoginDelete = false;
                    for (StandBysBean standBysBean : choseList) {
                        if ((!TextUtils.isEmpty(standBysBean.getTeam_id()) && !standBysBean.getTeam_id().equals(""))
                                || standBysBean.getPrivacy().equals("on")) {
                            NeedLoginDelete = true;
                            break;
                        }
                    }
                    if (NeedLoginDelete) {
                        Util.showLoginDialog(activity, "删除私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // If any selected private note is still locked, the user must unlock first. A
                // successful unlock then opens the normal delete confirmation.
                if (NoteJudgeUtil.GetListHavePrivacy(choseList)) {
                    ToastUtil.showBottom("删除未解锁私密便签前请解锁。");
                    DialogUtil.showDeleteAfterUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            showDialog();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                    return;
                }
                showDialog();
                break;
            // Applies or removes privacy for the selection. Applying it on the free role shows the
            // VIP dialog instead. Removing it needs the password unless "all" is unlocked or every
            // selected note is unlocked. For example, with selection [A, B] and only A unlocked,
            // the prompt appears. Multi-select ends right after the choice is made, even while the
            // prompt is still open.
            case R.id.setPrivate:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                if (!IsPrivate && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                    return;
                }

                boolean NeedLogin = false;
                if (!Util.isLogin()) {
                    for (StandBysBean standBysBean : choseList) {
                        if ((!TextUtils.isEmpty(standBysBean.getTeam_id()) && !standBysBean.getTeam_id().equals(""))
                                || standBysBean.getPrivacy().equals("on")) {
                            NeedLogin = true;
                            break;
                        }
                    }
                }
                if (NeedLogin) {
                    Util.showLoginDialog(activity, "设置私密便签或团队便签前请先登录");
                    return;
                }
                if (IsPrivate) {
                    if (!isUnLockExist("all")) {
                        // Becomes true only if every selected note is in the unlocked set. The
                        // loop stops at the first note that is not.
                        boolean isAllWu = false;
                        for (StandBysBean bean : choseList) {
                            if (!isUnLockExist(bean.getNote_id())) {
                                isAllWu = false;
                                break;
                            } else {
                                isAllWu = true;
                            }
                        }
                        if (!isAllWu) {
                            showUnLickDialog();
                        } else {
                            LockPrivateNote();
                        }
                    } else {
                        LockPrivateNote();
                    }

                } else {
                    LockPrivateNote();
                }
                exitMoreChose();
                adapter.notifyDataSetChanged();
                break;
            // Pins every selected note, or unpins all of them when all are already pinned, one
            // request at a time through SetNoteTop. The login rule is the same as for delete.
            case R.id.Topping:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                boolean NeedLoginTop = false;
                if (!Util.isLogin()) {
                    for (StandBysBean standBysBean : choseList) {
                        if ((!TextUtils.isEmpty(standBysBean.getTeam_id()) && !standBysBean.getTeam_id().equals(""))
                                || standBysBean.getPrivacy().equals("on")) {
                            NeedLoginTop = true;
                            break;
                        }
                    }
                }
                if (NeedLoginTop) {
                    Util.showLoginDialog(activity, "置顶私密便签或团队便签前请先登录");
                    return;
                }
                SetNoteTop(0, choseList, IsTop ? "off" : "on");
                break;
            // Adds an item to the note shown in the panel. It is refused while a to-do refresh is
            // running or the note is still uploading, and team or private notes require a login.
            case R.id.add:
                StandBysBean Standby = StandByUntils.getInstance().selectNoteId(Noteid);
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(Standby.getNote_id())) {
                    ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    return;
                }
                if ((!Util.isLocal(Standby.getTeam_id()) || Standby.getPrivacy().equals("on")) && !Util.isLogin()) {
                    Util.showLoginDialog(activity, "请先登录");
                    return;
                }
                ThemeBean TodoAddTheme = ThemeUntil.getTheme(activity, Standby);
                StandByDetailedActivity.gotoFastCreateActivity(activity, TodoAddTheme, Standby.getNote_id(), true);
                break;
            // The tag set by ChangeAddClass decides the action. With no Integer tag, or with the
            // add icon, a new note is created. With the drop-down icon, a menu lists the notes:
            // the "add" entry creates a note, and picking a note selects it and scrolls the strip
            // to its position (position 0 if it is not found).
            case R.id.ivAddClass:
                if (!(ivAddClass.getTag() instanceof Integer))
                    AddNewToDoNote();
                else {
                    int showAdd = (int) ivAddClass.getTag();
                    if (showAdd == R.mipmap.main_quanjing_drop_down) {
                        DialogUtil.ShowMoreNoteListMenu(activity, ivAddClass, list, Noteid, new DialogUtil.ObjectCallBack() {
                            @Override
                            public void onReturn(Object object) {
                                if (object instanceof String && object.equals("添加")) {
                                    AddNewToDoNote();
                                } else if (object instanceof StandBysBean) {
                                    StandBysBean bean = (StandBysBean) object;
                                    classAdapter.setClassid(bean.getNote_id());
                                    ShowNote(bean.getNote_id());
                                    int index = 0;
                                    for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                                        if (((MoveBean) classAdapter.getDataList().get(i)).getNote_id().equals(bean.getNote_id())) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index >= classAdapter.getDataList().size())
                                        return;
                                    titleRecycleView.scrollToPosition(index);
                                }
                            }

                            @Override
                            public void onDissMiss() {

                            }
                        });
                    } else
                        AddNewToDoNote();
                }
                break;
            // Opens the panel's note in the detail screen. A private note that is still locked
            // opens the unlock prompt instead and does not navigate. Otherwise the upload and
            // login checks run first, and navigation is skipped if the activity is finishing.
            case R.id.newRecyclerviewLayout:

                StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(Noteid);
                if (null == standBysBean) {
                    ToastUtil.show("该便签不存在");
                    return;
                }
                ThemeBean themeBean = ThemeUntil.getTheme(activity, standBysBean);
                if (!Util.isLocal(standBysBean.getPrivacy()) && standBysBean.getPrivacy().equals("on")) {
                    if (!isPrivacyExist("all") && !isPrivacyExist(standBysBean.getNote_id())) {
                        showUnLickDialog(Noteid);
                    } else {
                        if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(standBysBean.getNote_id())) {
                            ToastUtil.show("当前便签正在上传,请稍后再来操作");
                            return;
                        }
                        if ((!Util.isLocal(standBysBean.getTeam_id()) || standBysBean.getPrivacy().equals("on")) && !Util.isLogin()) {
                            Util.showLoginDialog(activity, "请先登录");
                            return;
                        }
                        if (!activity.isFinishing())
                            StandByDetailedActivity.gotoActivity(activity, themeBean, standBysBean.getNote_id());
                    }
                } else {
                    if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(standBysBean.getNote_id())) {
                        ToastUtil.show("当前便签正在上传,请稍后再来操作");
                        return;
                    }
                    if ((!Util.isLocal(standBysBean.getTeam_id()) || standBysBean.getPrivacy().equals("on")) && !Util.isLogin()) {
                        Util.showLoginDialog(activity, "请先登录");
                        return;
                    }
                    if (!activity.isFinishing())
                        StandByDetailedActivity.gotoActivity(activity, themeBean, standBysBean.getNote_id());
                }

                break;


            // ---------------搜索相关-----------------
            case R.id.ibSearch:
                search = true;
                if (type == 2) {
                    if (classAdapter.getDataList().size() > 0) {
                        classAdapter.getDataList().clear();
                    }
                    ivAddClass.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                    classAdapter.notifyDataSetChanged();
                } else {
                    list.clear();
                    adapter.remveFoot();
                    adapter.notifyDataSetChanged();
                }
                rlMainLayout.setVisibility(View.GONE);
                llSearch.startAnimation(show);
                llSearch.setVisibility(View.VISIBLE);
                etKeyWord.setText("");
                break;
            case R.id.ibNoteAdd:
                AddNewToDoNote();
                break;
            // The sort rule is "create" only when the stored value is exactly "create"; everything
            // else counts as "update". Choosing a layout saves it and broadcasts CHANGE_LIST so
            // ChangeList applies it. Choosing a sort order saves it and reloads.
            case R.id.ibMenu:
                String sortType = "update";
                if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) || !SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
                    sortType = "update";
                } else {
                    sortType = "create";
                }
                DialogUtil.ShowNoteListTypeMenu(activity, ibMenu, "ToDo", sortType, type, new DialogUtil.NoteShowTypeCallBack() {
                    @Override
                    public void onReturnNoteShowType(int position) {
                        SPUtil.putInt(KeyUtil.todo_listtype, position);
                        sendChanglistBroadcast(activity);
                    }

                    @Override
                    public void onReturnNoteSortType(String sortType) {
                        SPUtil.putString(KeyUtil.Note_Sort_Rule, sortType);
                        syncDate();
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;

            case R.id.tvNoteMenu:
                Event mEvent = new Event();
                mEvent.setWhat("ShowAccount");
                EventBus.getDefault().post(mEvent);
                break;

            // -----------长按后的相关-----------------
            case R.id.tvLongChoseCancel:  // 回到未长按模式
                RelativeLayout.LayoutParams layoutParamsL = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                layoutParamsL.setMargins(Util.dip2px(activity, 15), Util.dip2px(activity, 8), Util.dip2px(activity, 15), Util.dip2px(activity, 55));
                recyclerview.setLayoutParams(layoutParamsL);
                adapter.setChoseMode(false);
                refreshLayout.setEnableRefresh(true);
                MroeChoseLayout.setVisibility(View.GONE);


                if (search) {
                    rlMainLayout.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    llLongChose.setVisibility(View.GONE);
                } else {
                    rlMainLayout.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    llLongChose.setVisibility(View.GONE);
                }

                exitMoreChose();
                break;
            // Target folder list with an "uncategorized" entry first, followed by the stored
            // folders. The picked entry may be either bean type, so both are unpacked. Success and
            // failure both leave multi-select and reload.
            case R.id.tvMoveTo:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                List<FolderListBean> folderBeanList = new ArrayList<>();
                FolderListBean none = new FolderListBean();
                none.setFolder_name("未分类");
                folderBeanList.add(none);
                folderBeanList.addAll(FolderBeanUntils.getInstance().getFolderBeanList());
                DialogUtil.ShowMoveToFolderDialog(activity, folderBeanList, new DialogUtil.ObjectCallBack() {
                    @Override
                    public void onReturn(Object object) {
                        String toFolder_id = "";
                        if (object instanceof FolderListBean) {
                            toFolder_id = ((FolderListBean) object).getFolder_id();
                        } else if (object instanceof FolderBean) {
                            toFolder_id = ((FolderBean) object).getFolder_id();
                        }
                        FolderOperationUtil.getInstance().bathMoveFolder(0, toFolder_id, choseList, new FolderOperationUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                exitMoreChose();
                                syncDate();
                            }

                            @Override
                            public void onFailed() {
                                exitMoreChose();
                                syncDate();
                            }
                        });
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
            // After confirmation, the selected notes' visibility is set to "off" one request at a
            // time through setVisHttp.
            case R.id.tvYinCang:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }

                DialogUtil.showCommDialog(activity, "隐藏", "确定隐藏到便签隐藏箱吗？", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        setVisHttp(0, choseList, "off");
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.tvChangeToDoType:
                List<String> menus = new ArrayList<>();
                menus.add("全部待办");
                menus.add("今日待办");
                menus.add("未来待办");
                menus.add("已过期");
                menus.add("已完成/已放弃");
                DialogUtil.ShowToDoShowTypeMenu(activity, rlMainLayout, menus, "全部待办", new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        if (position == 0)
                            return;
                        Event mEvent = new Event();
                        mEvent.setWhat("ToDoChangeChangeType");
                        mEvent.setData(menus.get(position));
                        EventBus.getDefault().post(mEvent);
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
        }
    }

    /**
     * On the free role, creating is blocked once there are 10 or more notes. Otherwise a note with
     * default fields is built, using the current time as its note id. Its title is the formatted
     * current time when TitleIsNow is set. It is inserted locally before the editor opens, so the
     * editor can find it by id.
     */
    private void AddNewToDoNote() {
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
            DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_create_note_title_string));
            return;
        }
        String timeFormat = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        StandBysBean standBysBean = new StandBysBean();
        standBysBean.setServer_id("");
        standBysBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        standBysBean.setTop("off");
        standBysBean.setTop_at(0L);
        standBysBean.setPrivacy("off");
        standBysBean.setTheme(StringUtils.getThemeString());
        standBysBean.setStandbyString1("Middle");
        standBysBean.setDelete_at(0L);
        standBysBean.setVisibility("on");
        standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        standBysBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        standBysBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        standBysBean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? timeFormat : StringUtils.getTitleString());
        StandByUntils.getInstance().insert(standBysBean);
        ThemeBean themeBean = ThemeUntil.getTheme(activity, standBysBean);
        StandByDetailedActivity.gotoFastAddActivity(activity, themeBean, standBysBean.getNote_id(), true, true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event bean) {
        if (bean == null)
            return;
        LogUtil.i("收到的event=========" + bean.getWhat());
        if (bean.getWhat().equals("CancelSerach")) {
            if (search && getChoseMode()) {
                CancelSerachMode();
            } else if (search && !getChoseMode()) {
                CancelSerachMode();
            } else if (!search && getChoseMode()) {
                exitMoreChose();
            }
        }

        if (bean.getWhat().equals("LoginOut")) {
            // Same test as in assignViews: the prompt is shown only when the user is neither
            // logged in nor has hidden it.
            boolean isShowUnLogin = Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin() ? false : true;
            LogUtil.i("待办======isShowUnLogin=========" + isShowUnLogin);
            rlUnLogin.setVisibility(isShowUnLogin ? View.VISIBLE : View.GONE);
            if (isShowUnLogin) {
                tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String textContent = tvStatus.getText().toString();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(textContent);

                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        LoginActivity.gotoActivity(activity);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setColor(Color.parseColor("#0C84FF"));
                        textPaint.setUnderlineText(false);
                    }
                }, textContent.length() - 2, textContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                tvStatus.setText(spannableStringBuilder);
                tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        }

        if (bean.getWhat().equals("UnLoginStatusChange")) {
            rlUnLogin.setVisibility(View.GONE);
        }

        if (bean.getWhat().equals("ChangeFolder")) {
            syncDate();
        }
        if (bean.getWhat().equals("ToDoSelectedNote")) {
            String noteid = bean.getData();
            if (!Util.isLocal(noteid)) {
                EventRollNote = noteid;
            }
        }
    }


    /**
     * Runs the pin requests one after another: each request starts from the previous one's
     * callback, and a failure simply moves on to the next note. After the last note, multi-select
     * ends and the view reloads once. With 3 notes: 0, then 1, then 2, and at 2 the check 2 + 1 ==
     * 3 finishes. An empty list finishes at once because 0 equals the size.
     */
    private void SetNoteTop(int i, List<StandBysBean> noteList, String state) {
        if (i == noteList.size()) {
            exitMoreChose();
            syncDate();
            return;
        }
        NoteTopUtil.getInstance().onSetNoteTop(getActivity(), choseList.get(i), state.equals("on"), new NoteTopUtil.CallBack() {
            @Override
            public void onSuccess() {
                if (i + 1 == noteList.size()) {
                    exitMoreChose();
                    syncDate();
                    return;
                } else {
                    SetNoteTop(i + 1, noteList, state);
                }
            }

            @Override
            public void onFailed() {
                if (i + 1 == noteList.size()) {
                    exitMoreChose();
                    syncDate();
                    return;
                } else {
                    SetNoteTop(i + 1, noteList, state);
                }
            }
        });
    }

    /**
     * The same sequential pattern as SetNoteTop, applied to visibility. The parameter hides the
     * choseList field inside this method.
     */
    private void setVisHttp(int i, List<StandBysBean> choseList, String state) {
        if (i == choseList.size()) {
            exitMoreChose();
            syncDate();
            return;
        }
        NoteVisibilityUtil.getInstance().onSetVisibility(activity, choseList.get(i), state.equals("on"), new NoteVisibilityUtil.CallBack() {
            @Override
            public void onSuccess() {
                if (i + 1 == choseList.size()) {
                    exitMoreChose();
                    syncDate();
                    return;
                } else {
                    setVisHttp(i + 1, choseList, state);
                }
            }

            @Override
            public void onFailed() {
                if (i + 1 == choseList.size()) {
                    exitMoreChose();
                    syncDate();
                    return;
                } else {
                    setVisHttp(i + 1, choseList, state);
                }
            }
        });
    }
}
