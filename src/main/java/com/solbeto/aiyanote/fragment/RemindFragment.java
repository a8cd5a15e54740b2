/*
 * Shows the user's remind notes, read from the local database through RemindUntils, in one of
 * three layouts picked by the stored list type. Type 0 is a two-column staggered grid and type 1 a
 * single-column list, both backed by RemindAdapter. Type 2 is a horizontal tab strip of notes
 * (ClassAdapter) above the child entries of the selected note (RemindNewAdapter). Other screens
 * drive this fragment through broadcasts and EventBus events, which reload data, run a keyword
 * search or leave multi-select. The selection bar runs batch delete, top, privacy, hide and move
 * on choseList. Privacy unlock compares a salted MD5 of the typed password with the stored value.
 */
package com.solbeto.aiyanote.fragment;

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
import com.solbeto.aiyanote.activity.RemindDetailedActivity;
import com.solbeto.aiyanote.adapter.ClassAdapter;
import com.solbeto.aiyanote.adapter.RemindAdapter;
import com.solbeto.aiyanote.adapter.RemindNewAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.greendao.FolderBeanUntils;
import com.solbeto.aiyanote.greendao.NotificationUntils;
import com.solbeto.aiyanote.greendao.RemindChildUntils;
import com.solbeto.aiyanote.greendao.RemindUntils;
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
 * The view is inflated once and kept, so every listener and adapter built in assignViews stays
 * bound to the same widgets across view recreation. Most methods read the shared fields list,
 * choseList, search, KeyWord and the static type and Noteid, so the order of calls matters.
 */
public class RemindFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerview;
    private RemindLongListener listener;
    private LinearLayout MroeChoseLayout;
    private TextView Delete, Topping, setPrivate,tvCancl;
    private RemindAdapter adapter;
    private ImageView ivAddClass, tvAdd;
    private TextView tvCancel, tvNoteMenu, tvChoseNum, tvLongChoseCancel,
            tvMoveTo, tvYinCang;
    /**
     * Backing list for RemindAdapter, which receives this same instance in setAdapter. Reloads
     * therefore clear it and refill it in place instead of replacing it, or the grid would keep
     * showing the old list. In type 2 it is also the source that ConversionBean turns into the tab
     * strip's data.
     */
    private List<RemindBean> list;
    private RefreshLayout refreshLayout;
    private TextView IvNone, tvStatus;
    private RecyclerView titleRecycleView;
    private RecyclerView newRecyclerview;
    private RelativeLayout newRecyclerviewLayout;
    private TextView tvTitleText;
    private TextView tvLock;
    private ConstraintLayout title_layout;
    private ClassAdapter classAdapter;
    /**
     * Created on the first tab selection, either in setAdapter or in ShowNote. After that only its
     * colour and keyword are updated, while ShowNote refills ChildBeanlist in place.
     */
    private RemindNewAdapter RemindNewAdapter;
    /**
     * Holds the child entries of the note shown in the tab layout. ShowNote clears and refills it
     * so that RemindNewAdapter, which holds this instance, sees the new rows.
     */
    private List<RemindChildBean> ChildBeanlist;
    private QBadgeView qBadgeView;
    private LinearLayout llSearch, llLongChose;
    private RelativeLayout rlMainLayout, llTop;
    private EditText etKeyWord;
    Animation show, hide;
    private ImageButton ibMenu, ibSearch, ibNoteAdd;
    private TextView tvStausDelete;
    private RelativeLayout rlUnLogin;
    /**
     * Layout mode read from SPUtil key remind_listtype: 0 staggered grid, 1 linear list, 2 tab
     * strip with child list. Because it is static, every instance and every static caller shares
     * one value, which assignViews and ChangeList re-read from preferences.
     */
    public static int type;
    /**
     * Broadcast actions this fragment listens for in registerReceiver; the static send methods
     * below post them so other screens can trigger a reload, search or list change without holding
     * a reference to the fragment.
     */
    public static String CHANGE_LIST = "REMINDFRAGMENT_CHANGE_LIST", START_SEARCH = "REMINDFRAGMENT_START_SEARCH",
            SEARCHING = "TREMINDFRAGMENT_SEARCHING", SEARCH_COMPLETES = "REMINDFRAGMENT_SEARCH_COMPLETES",
            PRIVATE_CHANGE = "PRIVATE_CHANGE", CHANGE_DATE = "REMINDFRAGMENT_CHANGE_DATE", DELETE_TEAM = "REMINDFRAGMENT_DELETE_TEAM",
            UPDATE_NOTE = "REMINDFRAGMENT_UPDATE_NOTE";
    private View view;
    private Activity activity;
    /**
     * True from the moment search starts (START_SEARCH or the search button) until
     * SEARCH_COMPLETES; while set, syncDate re-runs the keyword search instead of showing every
     * note, onResume skips reloading, and exitMoreChose keeps the search bar instead of re-adding
     * the footer.
     */
    boolean search;
    private String KeyWord;
    private boolean IsTop, IsPrivate;
    /**
     * Snapshot of the adapter's current selection, replaced on every selection change in
     * onChoseOnclik. All batch actions (delete, top, privacy, hide, move) read this list rather
     * than asking the adapter.
     */
    private List<RemindBean> choseList = new ArrayList<>();
    private boolean realMeasure = true;
    /**
     * Id of the note whose entries are shown in the tab layout, set by ShowNote. The add button
     * and a tap on the entry panel look the note up by this id, so it must be set before either
     * can be used.
     */
    public static String Noteid = "";
    /**
     * Last id announced by the LAODIMG_NOTE broadcast; CHANGE_DATE resets it to empty.
     */
    public static String LoadNoteId = "";
    View.OnLayoutChangeListener Layoutlistener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }
    };
    /**
     * Each action is tested with its own if rather than else-if, so one intent is checked against
     * every branch. The receiver is registered in onViewCreated and unregistered in onDestroyView,
     * so it only reacts while the view exists.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // CHANGE_LIST re-reads the list type from preferences and rebuilds the layout for it.
            if (action.equals(CHANGE_LIST)) {
                ChangeList();
            }
            // Live search from another screen: the keyword is stored so that later reloads and
            // ShowNote can reuse it. The add buttons are hidden while results are shown.
            if (action.equals(SEARCHING)) {
                String keyword = intent.getStringExtra("keyword");
                KeyWord = keyword;
                search(keyword);
                ivAddClass.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
            }
            // Ends search mode. The add-note footer comes back only when multi-select is off,
            // because the footer is also kept off while selecting. The full data is then reloaded
            // through syncDate.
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
            // Empties the visible content right away, so nothing is shown until the first keyword
            // arrives. For grid and list the footer is removed too; for the tab layout the strip
            // data is cleared.
            if (action.equals(START_SEARCH)) {
                search = true;
                if (type != 2) {
                    list.clear();
                    adapter.remveFoot();
                    adapter.notifyDataSetChanged();
                } else {
                    if (classAdapter.getDataList().size() > 0) {
                        classAdapter.getDataList().clear();
                    }
                    ivAddClass.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                    classAdapter.notifyDataSetChanged();
                }
            }
            // A privacy change needs a full reload in the tab layout, because the lock overlay and
            // title icons are computed in ShowNote. The grid and list only need a rebind.
            if (action.equals(PRIVATE_CHANGE)) {
                if (type == 2) {
                    syncDate();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            // Clears the uploading mark for both the new and the old note id, so the add and open
            // actions stop answering with the still-uploading toast for either id.
            if (action.equals(CHANGE_DATE)) {
                LoadNoteId = "";
                syncDate();
                String id = intent.getStringExtra("id");
                String OldNote = intent.getStringExtra("OldNote");
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(OldNote);
            }
            if (action.equals(UPDATE_NOTE)) {
                syncDate();
            }
            // Marks a note as uploading in LoadNoteShowUtil. The add and open handlers in onClick
            // check LoadNoteShowUtil.isexist and refuse to open a marked note until CHANGE_DATE
            // removes the mark.
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                String NoteId = intent.getStringExtra("id");
                LoadNoteId = NoteId;
                LoadNoteShowUtil.AddString(LoadNoteId);
            }
            // After a team note is deleted, the current view is rebuilt: the full list normally,
            // or the same keyword search when search mode is on.
            if (action.equals(DELETE_TEAM)) {
                if (!search) {
                    syncDate();
                } else {
                    search(KeyWord);
                }
            }
            // Only multi-select is left when the app exits; search mode is left as it is.
            if (action.equals(MainActivity.EXIT_APP)) {
                if (getChoseMode()) {
                    exitMoreChose();
                }
            }
        }
    };
    /**
     * Runs on the thread that created the fragment, which lets the sync and delete callbacks post
     * their follow-up work here. what 1 shows the deletion toast and reloads, 2 toasts
     * message.obj, and 3 reloads after a successful server sync. Returning false lets the
     * handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    ToastUtil.show("删除成功");
                    syncDate();
                    break;
                case 2:
                    ToastUtil.show(message.obj);
                    break;
                case 3:
                    syncDate();
                    break;
            }
            return false;
        }
    });
    /**
     * Every edit re-runs search with the whole text of the field. An empty field leads to
     * search("") and therefore to an empty result, because search clears the list for an empty
     * key.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String key = editable.toString();
            KeyWord = key;
            search(key);
            ivAddClass.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
        }
    };
    /**
     * Note id handed over by the RemindSelectedNote event. syncDate prefers it over the current
     * tab when picking which tab to select, then resets it to empty so it is used only once.
     */
    private String EventRollNote = "";
    /**
     * Mirrors onHiddenChanged so that onResume skips reloading while another fragment covers this
     * one.
     */
    private boolean isHidden = false;

    /**
     * The inflated view is cached in the field, so later calls return the same tree. onDestroyView
     * detaches it from its parent so it can be attached again here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.remind_fragment, container, false);
            activity = getActivity();
        }
        return view;
    }

    /**
     * Registration order matters: the receiver and EventBus are registered before assignViews.
     * Both are released in onDestroyView, so each view lifetime registers them exactly once.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this); //订阅接受自定义消息
        registerReceiver();
        assignViews(view);

    }

    /**
     * Binds every widget, listener and adapter, and must run before syncDate because syncDate uses
     * the adapters created here. The list type is read first so that setAdapter builds the
     * matching layout.
     */
    private void assignViews(View view) {
        isHidden = false;
        type = SPUtil.getInt(KeyUtil.remind_listtype);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        MroeChoseLayout = (LinearLayout) view.findViewById(R.id.more_chose_layout);
        Topping = (TextView) view.findViewById(R.id.Topping);
        setPrivate = (TextView) view.findViewById(R.id.setPrivate);
        Delete = (TextView) view.findViewById(R.id.Delete);
        tvCancl = (TextView) view.findViewById(R.id.tvCancl);
        tvAdd = (ImageView) view.findViewById(R.id.add);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        IvNone = (TextView) view.findViewById(R.id.none);
        tvStatus = view.findViewById(R.id.tvStatus);
        titleRecycleView = (RecyclerView) view.findViewById(R.id.titleRecycleView);
        newRecyclerview = (RecyclerView) view.findViewById(R.id.newRecyclerview);
        newRecyclerviewLayout = (RelativeLayout) view.findViewById(R.id.newRecyclerviewLayout);
        tvTitleText = view.findViewById(R.id.tvTitleText);
        tvLock = view.findViewById(R.id.lock);
        title_layout = (ConstraintLayout) view.findViewById(R.id.title_layout);
        ivAddClass = (ImageView) view.findViewById(R.id.ivAddClass);
        // All five bottom tabs share SwitchFragment, which posts an EventBus event naming the
        // target; the remind tab itself is ignored.
        view.findViewById(R.id.tvCommNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvToDoNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvRemindNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvTimeLineNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvAccount).setOnClickListener(this::SwitchFragment);
        qBadgeView = new QBadgeView(activity);
        qBadgeView.bindTarget(view.findViewById(R.id.tvAccount));
        // The badge starts with the number of unread notifications; the NotificationSync event
        // later refreshes it and hides it when the count is zero.
        qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());  //为徽章视图设置数字
        qBadgeView.setExactMode(false);
        rlMainLayout = (RelativeLayout) view.findViewById(R.id.rlMainLayout);
        llSearch = (LinearLayout) view.findViewById(R.id.llSearch);
        etKeyWord = (EditText) view.findViewById(R.id.etKeyWord);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvNoteMenu = (TextView) view.findViewById(R.id.tvNoteMenu);
        ibMenu = (ImageButton) view.findViewById(R.id.ibMenu);
        ibSearch = (ImageButton) view.findViewById(R.id.ibSearch);
        ibNoteAdd = (ImageButton) view.findViewById(R.id.ibNoteAdd);
        llLongChose = (LinearLayout) view.findViewById(R.id.llLongChose);
        tvChoseNum = (TextView) view.findViewById(R.id.tvChoseNum);
        tvLongChoseCancel = (TextView) view.findViewById(R.id.tvLongChoseCancel);
        tvMoveTo = (TextView) view.findViewById(R.id.tvMoveTo);
        tvYinCang = (TextView) view.findViewById(R.id.tvYinCang);
        etKeyWord.addTextChangedListener(textWatcher);
        show = AnimationUtils.loadAnimation(getActivity(), R.anim.in);
        hide = AnimationUtils.loadAnimation(getActivity(), R.anim.out);
        rlUnLogin = (RelativeLayout) view.findViewById(R.id.rlUnLogin);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvStausDelete = (TextView) view.findViewById(R.id.tvStausDelete);
        tvStausDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvNoteMenu.setOnClickListener(this);
        ibMenu.setOnClickListener(this);
        ibSearch.setOnClickListener(this);
        ibNoteAdd.setOnClickListener(this);
        tvLongChoseCancel.setOnClickListener(this);
        tvMoveTo.setOnClickListener(this);
        tvYinCang.setOnClickListener(this);
        ivAddClass.setOnClickListener(this);
        MroeChoseLayout.setOnClickListener(this);
        Topping.setOnClickListener(this);
        setPrivate.setOnClickListener(this);
        Delete.setOnClickListener(this);
        tvCancl.setOnClickListener(this);
        newRecyclerviewLayout.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);
        tvAdd.setOnClickListener(this);
        // Loaded before setAdapter because the grid and list adapter wraps this exact list
        // instance; in type 2 setAdapter refills it again from the database.
        list = RemindUntils.getInstance().selectAllUnDelete();
        refreshLayout.setEnableOverScrollDrag(false);
        // Pull-to-refresh may start only when the grid is scrolled to the very top (vertical
        // offset 0); load-more is never allowed. A null recyclerview also blocks refreshing.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if (recyclerview == null) {
                    return false;
                }
                return recyclerview.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
        setAdapter(type);
        // Only VIP users get an automatic refresh when the view is built; everyone else sees local
        // data until they pull down.
        if (Util.isVip()) {
            refreshLayout.autoRefresh();
        }
        // VIP users sync with the server: no network ends the refresh as failed without reloading.
        // On success, what 3 is sent to the handler to reload on the handler's thread. On failure,
        // a toast is shown and local data is reloaded. Non-VIP users just reload local data.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                if (Util.isVip()) {
                    if (!NetUtil.isNetConnected(activity)) {
                        refreshlayout.finishRefresh(false);
                        return;
                    }
                    SyncNoteUtil.getInstance().syncRemindRequest(activity, new SyncNoteUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            Message message = new Message();
                            message.what = 3;
                            handler.sendMessage(message);
                            refreshlayout.finishRefresh(true);
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.show("刷新失败");
                            syncDate();
                            refreshlayout.finishRefresh(false);
                        }
                    });
                } else {
                    syncDate();
                    refreshlayout.finishRefresh();
                }
            }
        });
        // The login banner appears only when the user is logged out and has not dismissed it with
        // tvStausDelete, which sets the application's hidden flag.
        boolean isVisibility = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
        rlUnLogin.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        if (isVisibility) {
            tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
            String message = tvStatus.getText().toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(message);
            //第二个是文字的位置，要出发事件传入的参数，第四个是规则，也就是决定你的部分文字高亮部分
            spannableStringBuilder.setSpan(new ClickableSpan() {//让字符串设置clickspan 的点击事件
                @Override
                public void onClick(@NonNull View widget) {
                    LoginActivity.gotoActivity(activity);
                }

                public void updateDrawState(TextPaint ds) {//这个方法是覆写的改变文字外观的方法，比如颜色，下划线等
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0C84FF"));//这里可以设置文字的颜色
                    ds.setUnderlineText(false); //设置下划线去除
                }
            }, message.length() - 2, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvStatus.setText(spannableStringBuilder);
            tvStatus.setMovementMethod(LinkMovementMethod.getInstance()); //加上这句是为了让点击效果能够响应
            tvStatus.setHighlightColor(0); //清除点击后的高亮
        }
    }

    /**
     * Builds the adapter and layout manager for the given list type. For types 0 and 1 it builds
     * them only when the grid has no adapter yet; later switches between 0 and 1 are handled by
     * ChangeList. Type 2 rebuilds the tab strip adapter on every call.
     */
    private void setAdapter(int listtype) {
        if (listtype == 0 || listtype == 1) {
            if (recyclerview.getAdapter() == null) {
                adapter = new RemindAdapter(getActivity(), list, "");
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

                if (listtype == 0) {
                    // With gap handling off, invalidating span assignments whenever the scroll
                    // state changes makes the staggered grid lay its items out again. This fills
                    // column gaps that appear when item heights differ.
                    manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            manager.invalidateSpanAssignments();
                        }
                    });
                    recyclerview.setLayoutManager(
                            manager
                    );
                } else {
                    recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                }
                // Item spacing is 10dp converted to pixels, for example 30 px at a density of 3.
                int spaceInPixels = Util.dp2px(getActivity(), 10);
                recyclerview.addItemDecoration(new SpaceItemDecoration(spaceInPixels));
                recyclerview.setAdapter(adapter);
                // A cache size of 9999 keeps almost every bound item view in memory, so scrolling
                // back does not rebind them.
                recyclerview.setItemViewCacheSize(9999);
                addFoot();
                // Long press enters multi-select. Top and privacy flags reset to false, so the
                // buttons first offer to set. The grid's bottom margin grows from 55dp to 75dp to
                // clear the action bar. Refresh is disabled and the normal and search headers are
                // swapped for the selection header.
                adapter.Interface(new RemindAdapter.Interface() {
                    @Override
                    public void onLongOnclik() {
                        listener.RemindLong(true);
                        IsTop = false;
                        IsPrivate = false;
                        Topping.setText(IsTop ? "取消置顶" : "置顶");
                        setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");
                        // The top icon is tinted white in night mode and black otherwise with
                        // SRC_IN, so only its shape is kept; bounds must be set for
                        // setCompoundDrawables to draw it.
                        Drawable up_icon = activity.getResources().getDrawable(IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon);
                        if (SPUtil.getBoolean(KeyUtil.isNight)) {
                            up_icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        } else {
                            up_icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                        }
                        up_icon.setBounds(0, 0, up_icon.getMinimumWidth(), up_icon.getMinimumHeight());
                        Topping.setCompoundDrawables(null, up_icon, null, null);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                        params.setMargins((int) Util.dip2px(activity, 15), (int) Util.dip2px(activity, 8), (int) Util.dip2px(activity, 15), (int) Util.dip2px(activity, 75));
                        recyclerview.setLayoutParams(params);
                        MroeChoseLayout.setVisibility(View.VISIBLE);
                        tvAdd.setVisibility(View.GONE);
                        refreshLayout.setEnableRefresh(false);
                        llSearch.setVisibility(View.GONE);
                        rlMainLayout.setVisibility(View.GONE);
                        llLongChose.setVisibility(View.VISIBLE);
                    }
                });
                // Runs on every selection change. IsTop is true only if no selected note has top
                // "off": for tops [on, off, on] the loop stops at index 1 with false. IsPrivate
                // works the same way, with "off" and "" both counting as not private. These flags
                // decide whether the buttons set or clear.
                adapter.InterfaceChose(new RemindAdapter.InterfaceChose() {
                    @Override
                    public void onChoseOnclik(List<RemindBean> list) {
                        if (list.size() != 0) {
                            for (RemindBean remindBean : list) {
                                if (remindBean.getTop().equals("off")) {
                                    IsTop = false;
                                    break;
                                } else {
                                    IsTop = true;
                                }
                            }
                            for (RemindBean remindBean : list) {
                                if (remindBean.getPrivacy().equals("off") || remindBean.getPrivacy().equals("")) {
                                    IsPrivate = false;
                                    break;
                                } else {
                                    IsPrivate = true;
                                }
                            }
                            // choseList is cleared and refilled with a copy of the adapter's
                            // selection, so later changes to the adapter's own list do not change
                            // what batch actions act on.
                            if (choseList.size() > 0) {
                                choseList.clear();
                            }
                            choseList.addAll(list);
                        } else {
                            IsTop = false;
                            IsPrivate = false;
                            if (choseList.size() > 0) {
                                choseList.clear();
                            }
                        }
                        Topping.setText(IsTop ? "取消置顶" : "置顶");
                        setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");
                        Drawable up_icon = activity.getResources().getDrawable(IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon);
                        if (SPUtil.getBoolean(KeyUtil.isNight)) {
                            up_icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        } else {
                            up_icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                        }
                        up_icon.setBounds(0, 0, up_icon.getMinimumWidth(), up_icon.getMinimumHeight());
                        Topping.setCompoundDrawables(null, up_icon, null, null);
                        // The count shown in the header is the size of the adapter's list, for
                        // example "已选择3项" for three notes.
                        tvChoseNum.setText("已选择" + list.size() + "项");
                    }
                });
            }
            ivAddClass.setVisibility(View.GONE);
        } else if (listtype == 2) {
            newRecyclerviewLayout.setVisibility(View.VISIBLE);
            title_layout.setVisibility(View.VISIBLE);
            titleRecycleView.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
            newRecyclerview.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            titleRecycleView = (RecyclerView) view.findViewById(R.id.titleRecycleView);
            List<RemindBean> remindBeans = RemindUntils.getInstance().selectAllUnDelete();
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() > 0) {
                list.clear();
            }
            list.addAll(remindBeans);
            classAdapter = new ClassAdapter(activity, ConversionBean.RemindBeanConversion(list));
            titleRecycleView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            titleRecycleView.setAdapter(classAdapter);
            classAdapter.Interface(new ClassAdapter.Interface() {
                @Override
                public void onCheckBean(String classid) {
                    ShowNote(classid);
                }
            });
            // With no notes the strip and add button are hidden and the method returns early. This
            // also skips the llTop layout listener registered below.
            if (classAdapter.getDataList().size() == 0) {
                titleRecycleView.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                return;
            } else {
                tvAdd.setVisibility(View.VISIBLE);
                titleRecycleView.setVisibility(View.VISIBLE);
                ivAddClass.setVisibility(View.VISIBLE);
                titleRecycleView.scrollToPosition(0);
                // The first note becomes the selected tab, and its undeleted child entries fill
                // ChildBeanlist for a new RemindNewAdapter themed from that note.
                classAdapter.setClassid(classAdapter.getDataList().get(0).getNote_id());
                //当前添加列表时间轴，初始化的首个列表id，为第一个参数
                ChildBeanlist = RemindChildUntils.getInstance().selectNoteIdUnDelete(classAdapter.getDataList().get(0).getNote_id());
                ThemeBean theme = ThemeUntil.getTheme(activity, classAdapter.getDataList().get(0));
                RemindNewAdapter = new RemindNewAdapter(activity, ChildBeanlist, theme, "");
                newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                newRecyclerview.setAdapter(RemindNewAdapter);
                newRecyclerview.setItemViewCacheSize(9999);
            }
        }
        titleRecycleView.addOnLayoutChangeListener(Layoutlistener);


        llTop = (RelativeLayout) view.findViewById(R.id.llTop);
        // After every global layout pass, the host activity is told whether the search bar or the
        // selection header is showing, through the listener obtained in onAttach.
        llTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (llSearch.getVisibility() == View.VISIBLE || llLongChose.getVisibility() == View.VISIBLE) {
                    listener.RemindLong(true);
                } else {
                    listener.RemindLong(false);
                }
            }
        });
    }

    /**
     * When the fragment is visible, a refresh animation still running is stopped, data is reloaded
     * unless a search is shown, and the status bar is restyled. Skipping the reload during search
     * keeps the results on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            LogUtil.i("更新了======================");
            if (refreshLayout != null) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
            if (!search) {
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }

    /**
     * Reloads from the database according to type. Grid and list refill the shared list, then
     * either re-run the keyword search or clear the adapter's search key. The tab layout picks
     * which note to select: EventRollNote first, then the current tab, then the first tab, each
     * used only when Util.isLocal returns false for it. Finally the folder label in the header is
     * updated.
     */
    public void syncDate() {
        String checkNoteId = "";
        if (type == 0 || type == 1) {
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() != 0) {
                list.clear();
            }
            List<RemindBean> remindBeans = RemindUntils.getInstance().selectAllUnDelete();
            list.addAll(remindBeans);
            if (search) {
                search(KeyWord);
            } else {
                adapter.SetSearchKey("");
            }
        } else if (type == 2) {
            if (classAdapter != null) {
                if (!Util.isLocal(EventRollNote)) {
                    checkNoteId = EventRollNote;
                } else {
                    if (!Util.isLocal(classAdapter.getClassid())) {
                        checkNoteId = classAdapter.getClassid();
                    } else {
                        checkNoteId = "";
                    }
                }
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() > 0) {
                list.clear();
            }
            List<RemindBean> remindBeans = RemindUntils.getInstance().selectAllUnDelete();
            list.addAll(remindBeans);
            // On the first reload in tab mode, setAdapter builds the strip adapter; the following
            // lines require classAdapter to be non-null.
            if (classAdapter == null) {
                setAdapter(type);
            }
            if (classAdapter.getDataList().size() > 0) {
                classAdapter.getDataList().clear();
            }
            classAdapter.getDataList().addAll(ConversionBean.RemindBeanConversion(list));
            if (classAdapter.getDataList().size() > 0) {
                IvNone.setVisibility(View.GONE);
                newRecyclerviewLayout.setVisibility(View.VISIBLE);
                if (Util.isLocal(checkNoteId)) {
                    checkNoteId = classAdapter.getDataList().get(0).getNote_id();
                }
                // If the chosen id is not in the list, the index stays 0 and the first note is
                // selected. For example, a note id that is no longer in the data gives index 0,
                // and both the selected tab and ShowNote fall back to the first note's id.
                int thisNoteIdIndex = 0;
                for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                    if (checkNoteId.equals(classAdapter.getDataList().get(i).getNote_id())) {
                        thisNoteIdIndex = i;
                        break;
                    }
                }
                LogUtil.i("选中位置======" + thisNoteIdIndex + "\n长度是多少======" + classAdapter.getDataList().size());
                titleRecycleView.scrollToPosition(thisNoteIdIndex);
                classAdapter.setClassid(thisNoteIdIndex == 0 ? classAdapter.getDataList().get(0).getNote_id() : checkNoteId);
                tvAdd.setVisibility(View.VISIBLE);
                ShowNote(thisNoteIdIndex == 0 ? classAdapter.getDataList().get(0).getNote_id() : checkNoteId);
                titleRecycleView.setVisibility(View.VISIBLE);
                EventRollNote = "";
            } else {
                titleRecycleView.setVisibility(View.GONE);
                IvNone.setVisibility(View.VISIBLE);
                newRecyclerviewLayout.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
            }
            // ChangeAddClass runs after the strip data changes because the strip width and the add
            // or drop-down icon depend on how much content the strip now holds.
            titleRecycleView.addOnLayoutChangeListener(Layoutlistener);
            ChangeAddClass();
        }
        // Folder label: "全部" when the stored folder id is reported by Util.isLocal. Otherwise the
        // folder name when a record exists. With no record, "未分类" when the id is "0", otherwise
        // "全部".
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
            tvNoteMenu.setText("全部");
        } else {
            FolderBean data = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
            if (data == null) {
                if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                    tvNoteMenu.setText("全部");
                } else {
                    if (SPUtil.getString(KeyUtil.Show_Folder_id).equals("0")) {
                        tvNoteMenu.setText("未分类");
                    } else {
                        tvNoteMenu.setText("全部");
                    }
                }
            } else {
                tvNoteMenu.setText(data.getFolder_name());
            }
        }
    }

    /**
     * Registers against the host activity, so broadcasts sent with any context, including the
     * static send methods below, reach this fragment while its view exists.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CHANGE_LIST);
        intentFilter.addAction(START_SEARCH);
        intentFilter.addAction(SEARCHING);
        intentFilter.addAction(SEARCH_COMPLETES);
        intentFilter.addAction(PRIVATE_CHANGE);
        intentFilter.addAction(CHANGE_DATE);
        intentFilter.addAction(DELETE_TEAM);
        intentFilter.addAction(UPDATE_NOTE);
        intentFilter.addAction(MainActivity.LAODIMG_NOTE);
        intentFilter.addAction(MainActivity.EXIT_APP);
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(receiver);  //解除注册，不然的启一个广播，会多次收到本身发出的广播，产生Bug。
        EventBus.getDefault().unregister(this);//解除注册
        // The cached view must leave its old parent, or attaching it again in the next
        // onCreateView would fail because it already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Searches child entries whose content matches the key and collects their parent notes without
     * duplicates. For example, matches in entries of notes A, A and B give [A, B]. An empty key
     * always ends with an empty list. In tab mode the current tab is kept when it is still among
     * the results, otherwise the first result is selected.
     */
    public void search(String key) {
        if (type != 2) {
            if (list.size() > 0) {
                list.clear();
            }
            LogUtil.i("搜索关键词====" + key);
            List<RemindChildBean> beanList = RemindChildUntils.getInstance().selectContent(key);
            for (RemindChildBean bean : beanList) {
                LogUtil.i("搜索内容====" + bean);
                if (!isExist(bean.getNote_id(), list) && bean != null) {
                    RemindBean remindBean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
                    if (remindBean != null)
                        list.add(remindBean);
                }
            }
            if (TextUtils.isEmpty(key) && list.size() != 0) {
                list.clear();
            }
            Log.i("keyword", "数据条数====" + list.size());
            // The key is passed to the grid adapter after the shared list has been rebuilt in
            // place.
            adapter.SetSearchKey(key);
        } else {
            if (list.size() > 0) {
                list.clear();
            }
            List<RemindChildBean> beanList = RemindChildUntils.getInstance().selectContent(key);
            for (RemindChildBean bean : beanList) {
                if (!isExist(bean.getNote_id(), list) && bean != null) {
                    RemindBean remindBean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
                    if (remindBean != null)
                        list.add(remindBean);
                }
            }
            // The current tab id is read before the strip data is replaced, so the same note can
            // stay selected after the search.
            String ClassId = "";
            if (classAdapter != null) {
                if (!Util.isLocal(classAdapter.getClassid())) {
                    ClassId = classAdapter.getClassid();
                }
            }
            if (TextUtils.isEmpty(key) && list.size() != 0) {
                list.clear();
            }
            if (classAdapter == null) {
                setAdapter(type);
            }
            if (classAdapter.getDataList().size() > 0) {
                classAdapter.getDataList().clear();
            }
            classAdapter.getDataList().addAll(ConversionBean.RemindBeanConversion(list));
            if (classAdapter.getDataList().size() > 0) {
                IvNone.setVisibility(View.GONE);
                titleRecycleView.setVisibility(View.VISIBLE);
                newRecyclerviewLayout.setVisibility(View.VISIBLE);
                if (Util.isLocal(ClassId)) {
                    ClassId = classAdapter.getDataList().get(0).getNote_id();
                }
                // isExist checks the rebuilt result list, so a tab that no longer matches the
                // keyword falls back to the first result.
                if (isExist(ClassId, list)) {
                    classAdapter.setClassid(ClassId);
                } else {
                    ClassId = classAdapter.getDataList().get(0).getNote_id();
                    classAdapter.setClassid(ClassId);
                }
                ShowNote(ClassId);
            } else {
                IvNone.setVisibility(View.VISIBLE);
                newRecyclerviewLayout.setVisibility(View.GONE);
                titleRecycleView.setVisibility(View.GONE);
                classAdapter.notifyDataSetChanged();
            }
        }
    }

    //判断当前便签是否存在于列表中
    private boolean isExist(String note_id, List<RemindBean> list) {
        // Linear scan by note_id, so each call costs up to one comparison per entry already
        // collected; search calls it once per matching child entry.
        if (list.size() == 0) {
            return false;
        }
        for (RemindBean remindBean : list) {
            LogUtil.i("是否存在====" + remindBean);
            if (note_id.equals(remindBean.getNote_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static helpers that build an intent with one of this fragment's actions and broadcast it
     * through the given activity; the receiver above handles them.
     */
    public static void sendChanglistBroadcast(Activity activity) {
        Intent intent = new Intent(CHANGE_LIST);
        activity.sendBroadcast(intent);
    }

    public static void sendStartSearchBroadcast(Activity activity) {
        Intent intent = new Intent(START_SEARCH);
        activity.sendBroadcast(intent);
    }

    /**
     * Sends UPDATE_NOTE, whose handler only calls syncDate. It does not clear uploading marks the
     * way CHANGE_DATE does.
     */
    public static void sendChangDateBroadcast(Activity activity) {
        Intent intent = new Intent(UPDATE_NOTE);
        activity.sendBroadcast(intent);
    }

    /**
     * The keyword travels as the "keyword" extra, which the SEARCHING branch reads back.
     */
    public static void sendSearchingBroadcast(Activity activity, String keyword) {
        Intent intent = new Intent(SEARCHING);
        intent.putExtra("keyword", keyword);
        activity.sendBroadcast(intent);
    }

    public static void sendSearchCompletesBroadcast(Activity activity) {
        Intent intent = new Intent(SEARCH_COMPLETES);
        activity.sendBroadcast(intent);
    }

    /**
     * Applies a list type change. For grid or list, the tab views are hidden and the adapter is
     * built when missing; otherwise only the layout manager is replaced, keeping the adapter and
     * its data. For tab mode, the tab views are shown and syncDate rebuilds and selects the tabs.
     */
    private void ChangeList() {
        type = SPUtil.getInt(KeyUtil.remind_listtype);
        if (type == 0 || type == 1) {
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
                    manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            manager.invalidateSpanAssignments();
                        }
                    });
                    recyclerview.setLayoutManager(
                            manager
                    );
                } else {
                    recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                }
            }
            adapter.notifyDataSetChanged();
        } else if (type == 2) {
            ivAddClass.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
            newRecyclerviewLayout.setVisibility(View.VISIBLE);
            title_layout.setVisibility(View.VISIBLE);
            titleRecycleView.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
            newRecyclerview.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            syncDate();
        }
    }

    /**
     * Confirmation dialog for deleting the selection. On confirm, choseList is copied before
     * NoteDeleteUtil starts at index 0, so exitMoreChose may reset the selection without changing
     * what is deleted. Both delete callbacks send what 1 to the handler and leave multi-select.
     */
    public void showDialog() {
        ConstomDialog mdialog = new ConstomDialog(activity);
        mdialog.setTitleTv("删除");
        //设置dialog标题是否显示，这个如果不写false，下面的标题还是会显示
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        //设置按钮显示的文字，左边，右边，不写就是默认的取消和确定
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        //调用方法监听接口，这个接口在自定义dialog，创建点击事件。下面的点击事件是我们自己做的，里面的逻辑就可以写我们自己想要做的了
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<RemindBean> beans = new ArrayList<>();
                beans.addAll(choseList);
                NoteDeleteUtil.getInstance().onDeleteNotes(activity, 0, beans, new NoteDeleteUtil.CallBack() {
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
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Centres the dialog and sizes it to its content before showing it.
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

    /**
     * Sets or clears privacy on every selected note, clearing it when all were private (IsPrivate
     * true) and setting it otherwise. Non-VIP users change only the local record. VIP users send a
     * PUT for notes with a server id and update locally when it succeeds. On failure, "private" is
     * added to the note's StandbyString2 status list and the change is applied locally. Notes
     * without a server id are changed locally.
     */
    private void LockPrivateNote() {
        if (!Util.isVip()) {
            for (RemindBean bean : choseList) {
                PrivateLocal(bean);
            }
        } else {
            for (int i = 0; i < choseList.size(); i++) {
                RemindBean bean = choseList.get(i);
                if (bean.getServer_id() != null && !TextUtils.isEmpty(bean.getServer_id())) {
                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().RemindPrivate(bean.getNote_id(), IsPrivate ? "off" : "on"), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String json) {
                            // On success the new privacy value is stored, team fields are cleared,
                            // and a note that is no longer private is dropped from the unlocked
                            // list before the record is saved and the view reloaded.
                            JSONObject jsonObject = JSONObject.parseObject(json);
                            bean.setPrivacy(IsPrivate ? "off" : "on");
                            bean.setTeam_id("");
                            bean.setTeam_role("");
                            if (isUnLockExist(bean.getNote_id()) && IsPrivate) {
                                PrivacyShowUtil.getInstance().remove(bean.getNote_id());
                            }
                            RemindUntils.getInstance().update(bean);
                            syncDate();
                        }

                        @Override
                        public void onFailed(String json) {
                            List<String> ServerList = ConversionBean.StatusConversion(bean.getStandbyString2());
                            ServerList.add("private");
                            bean.setStandbyString2(JSONObject.toJSONString(ServerList));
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

    /**
     * Password prompt shown before clearing privacy on notes that are still locked. The "lock all"
     * row is hidden here. A correct password runs LockPrivateNote and closes the dialog; a wrong
     * one shakes the input and shows an error line.
     */
    public void showUnLickDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(dialogView).setCancelable(false).create();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnDisagree = dialogView.findViewById(R.id.btn_cancel_high_opion);
        Button btnAgree = dialogView.findViewById(R.id.btn_agree_high_opion);
        TextView tvForgetPassword = dialogView.findViewById(R.id.ForgetThePassword);
        ImageView ivPwd = dialogView.findViewById(R.id.showPwd);
        CheckBox cbLockAll = dialogView.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = dialogView.findViewById(R.id.edLayout);
        RelativeLayout rlNotPwd = dialogView.findViewById(R.id.CbLockAllLayout);
        rlNotPwd.setVisibility(View.GONE);
        EditText etPwd = dialogView.findViewById(R.id.etPwd);
        TextView tvLine1 = dialogView.findViewById(R.id.unlockNote);
        // A one-element array so the anonymous click listener can flip the show-password state;
        // each tap switches between dots and plain text and keeps the cursor at the end.
        final boolean[] IsShow = {false};
        ivPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsShow[0]) {
                    ivPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon)); //将文字转为圆点隐藏
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().length());
                } else {
                    ivPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon)); //将圆点转为文字显示
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().length());
                }
                IsShow[0] = !IsShow[0];
            }
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(activity);
                alertDialog.dismiss();
            }
        });
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show("请输入密码");
                } else {
                    // The check computes MD5(MD5(input) + decrypted salt) and compares it with the
                    // decrypted stored password value; an empty field is rejected before any
                    // hashing.
                    String Locpwd = MD5Utils.getMD5(etPwd.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                    Locpwd = MD5Utils.getMD5(Locpwd);
                    if (Locpwd.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                        LockPrivateNote();
                        alertDialog.dismiss();
                    } else {
                        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                        edLayout.startAnimation(shake);
                        tvLine1.setText("密码错误，请重新输入");
                    }
                }
            }
        });
        alertDialog.show();
        // Width is five sixths of the screen with integer division done first: a 1000 px screen
        // gives 1000/6 = 166, times 5 = 830 px.
        alertDialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Changes privacy only for notes with no team, as judged by Util.isLocal on the team id; team
     * notes get a toast and stay as they are. The local time stamp is refreshed before the update.
     * When privacy is being cleared, the note is also removed from the unlocked list.
     */
    public void PrivateLocal(RemindBean bean) {
        if (Util.isLocal(bean.getTeam_id())) {
            bean.setPrivacy(IsPrivate ? "off" : "on");
            bean.setTeam_id("");
            bean.setTeam_role("");
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            RemindUntils.getInstance().update(bean);
        } else {
            ToastUtil.show("抱歉，团签无法设置为私密");
        }
        if (isUnLockExist(bean.getNote_id()) && IsPrivate) {
            PrivacyShowUtil.getInstance().remove(bean.getNote_id());
        }
    }

    /**
     * Scans the list returned by PrivacyShowUtil.getInstance(), which holds the ids of unlocked
     * notes and the marker "all".
     */
    private boolean isUnLockExist(String noteid) {
        List<String> noteids = PrivacyShowUtil.getInstance();
        for (String id : noteids) {
            if (noteid.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flips the top flag, using IsTop as the current state: top_at gets the current time when the
     * note becomes top and 0 when it stops being top.
     */
    public void TopLocal(RemindBean bean) {
        bean.setTop(IsTop ? "off" : "on");
        bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0L);
        RemindUntils.getInstance().update(bean);
    }

    /**
     * Leaves multi-select. The bottom margin goes back to 55dp, refresh is enabled again and the
     * action bar is hidden. In search mode MainActivity is notified and the footer stays off;
     * otherwise the add-note footer is restored. The header then matches the search state.
     */
    public void exitMoreChose() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        params.setMargins((int) Util.dip2px(activity, 15), (int) Util.dip2px(activity, 8), (int) Util.dip2px(activity, 15), (int) Util.dip2px(activity, 55));
        recyclerview.setLayoutParams(params);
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
     * Adds the add-note card as the grid footer only when none exists, so repeated calls from
     * search end, selection end and setAdapter never add a second one. Nothing happens before the
     * grid adapter exists.
     */
    private void addFoot() {
        if (adapter != null && adapter.getFootDataList().size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.add_note_layout, null);

            RelativeLayout layout = view.findViewById(R.id.MainLayout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddNewRemindNote();
                }
            });
            adapter.addFooterView(view);
        }
    }

    /**
     * Returns false while no grid adapter exists, which is the case in tab mode before a switch to
     * grid or list.
     */
    public boolean getChoseMode() {
        if (adapter != null) {
            return adapter.getChoseMode();
        } else {
            return false;
        }
    }

    /**
     * The host activity has to implement RemindLongListener. A failed cast is only logged, leaving
     * listener null for the long-press and layout callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (RemindLongListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one note in the tab layout. The static Noteid is set, ChildBeanlist is refilled in
     * place (only entries matching KeyWord during search, otherwise all undeleted entries), and
     * the child adapter is created on first use. Title colours, icons and the lock overlay are
     * then applied from the note's theme.
     */
    private void ShowNote(String classid) {
        Noteid = classid;
        if (ChildBeanlist == null) {
            ChildBeanlist = new ArrayList<>();
        }
        if (ChildBeanlist.size() > 0) {
            ChildBeanlist.clear();
        }
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(classid);
        if (search) {
            ChildBeanlist.addAll(RemindChildUntils.getInstance().selectContent(classid, KeyWord));
        } else {
            ChildBeanlist.addAll(RemindChildUntils.getInstance().selectNoteIdUnDelete(classid));
        }
        // The adapter is created with the theme looked up by the note's theme string; later calls
        // only call setColor with the theme resolved from the whole bean.
        if (RemindNewAdapter == null) {
            ThemeBean theme = ThemeUntil.getTheme(activity, remindBean.getTheme());
            RemindNewAdapter = new RemindNewAdapter(activity, ChildBeanlist, theme, search ? KeyWord : "");
            newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            newRecyclerview.setAdapter(RemindNewAdapter);
            newRecyclerview.setItemViewCacheSize(9999);
        }
        ThemeBean theme = ThemeUntil.getTheme(activity, remindBean);
        RemindNewAdapter.setColor(theme);
        tvTitleText.setText(remindBean.getTitle());
        // Night mode uses the fixed item background and black title text; day mode uses the
        // theme's content, title and main text colours. In both cases 8dp is passed to BitmapUtil
        // when building the backgrounds.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            newRecyclerviewLayout.setBackground(BitmapUtil.getBgDrawable(activity.getResources().getColor(R.color.item_layout_bg), (int) Util.dip2px(getActivity(), 8)));
            tvTitleText.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitleText.setBackground(BitmapUtil.getTitleDrawable(activity.getResources().getColor(R.color.item_layout_bg), (int) Util.dip2px(getActivity(), 8)));
        } else {
            newRecyclerviewLayout.setBackground(BitmapUtil.getBgDrawable(Color.parseColor(theme.getContentcolor()), (int) Util.dip2px(getActivity(), 8)));
            tvTitleText.setBackground(BitmapUtil.getTitleDrawable(Color.parseColor(theme.getTitlecolor()), (int) Util.dip2px(getActivity(), 8)));
            tvTitleText.setTextColor(Color.parseColor(theme.getMainTextColor()));
        }
        Drawable recoveryDrawable = BitmapUtil.getRecoverDrawable(activity, ThemeUntil.getResource(theme.getEnter_details_icon(), activity));
        // theme8 in night mode gets the plain add icon; every other case takes the theme's add
        // icon.
        if (theme.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
            tvAdd.setBackgroundResource(R.mipmap.add_icon);
        } else {
            tvAdd.setBackgroundResource(ThemeUntil.getDrawResource(theme.getAdd_icon(), activity));
        }
        if (SPUtil.getBoolean(KeyUtil.isNight) && recoveryDrawable != null) {
            recoveryDrawable.setColorFilter(activity.getResources().getColor(R.color.white_text_clolor), PorterDuff.Mode.SRC_IN);
        } else {
            if (recoveryDrawable != null) {
                recoveryDrawable.setColorFilter(null);
            }
        }
        RemindNewAdapter.setKeyWord(KeyWord);
        // Left title icon: a private note shows the theme's lock or unlock icon depending on
        // NoteJudgeUtil; a non-private team note shows the team icon; otherwise there is none. The
        // right icon is always the detail-entry drawable.
        Drawable drawable = null;
        if (remindBean.getPrivacy().equals("on")) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(remindBean)) {
                drawable = activity.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Lock_icon(), activity));
            } else {
                drawable = activity.getResources().getDrawable(ThemeUntil.getResource(theme.getUnLock_icon(), activity));
            }
        } else {
            if (!TextUtils.isEmpty(remindBean.getTeam_id()))
                drawable = activity.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Team_icon(), activity));
        }
        if (drawable == null) {
            tvTitleText.setCompoundDrawables(null, null, recoveryDrawable, null);
        } else {
            if (theme.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                drawable = activity.getResources().getDrawable(R.mipmap.jr_icon_white);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTitleText.setCompoundDrawables(drawable, null, recoveryDrawable, null);
        }
        tvLock.setBackgroundResource(ThemeUntil.getResource(theme.getLock_icon(), getActivity()));
        // A private note's entries stay behind the lock overlay, with the add button hidden,
        // unless "all" or this note's id is in the unlocked list.
        if (remindBean.getPrivacy().equals("on")) {
            if (isPrivacyExist("all") || isPrivacyExist(remindBean.getNote_id())) {
                tvLock.setVisibility(View.GONE);
                newRecyclerview.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
            } else {
                tvLock.setVisibility(View.VISIBLE);
                newRecyclerview.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
            }
        } else {
            tvLock.setVisibility(View.GONE);
            newRecyclerview.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Password prompt for viewing a locked private note. With "lock all" checked, the marker "all"
     * is added to the unlocked list; otherwise this id is added once. Either way MainActivity's
     * private-show broadcast is sent.
     */
    public void showUnLickDialog(String id) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(dialogView).setCancelable(false).create();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnDisagree = dialogView.findViewById(R.id.btn_cancel_high_opion);
        Button btnAgree = dialogView.findViewById(R.id.btn_agree_high_opion);
        TextView tvForgetPassword = dialogView.findViewById(R.id.ForgetThePassword);
        ImageView ivPwd = dialogView.findViewById(R.id.showPwd);
        CheckBox cbLockAll = dialogView.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = dialogView.findViewById(R.id.edLayout);
        EditText etPwd = dialogView.findViewById(R.id.etPwd);
        TextView tvLine1 = dialogView.findViewById(R.id.unlockNote);
        final boolean[] IsShow = {false};
        ivPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsShow[0]) {
                    ivPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon)); //将文字转为圆点隐藏
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().length());
                } else {
                    ivPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon)); //将圆点转为文字显示
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().length());
                }
                IsShow[0] = !IsShow[0];
            }
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(activity);
                alertDialog.dismiss();
            }
        });
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show("请输入密码");
                } else {
                    String Locpwd = MD5Utils.getMD5(etPwd.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                    Locpwd = MD5Utils.getMD5(Locpwd);
                    if (Locpwd.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                        if (cbLockAll.isChecked()) {
                            PrivacyShowUtil.getInstance().add("all");
                            MainActivity.sendPrivateShowBroadcast(activity);
                        } else {

                            if (!isExist(id)) {
                                PrivacyShowUtil.getInstance().add(id);
                            }
                            MainActivity.sendPrivateShowBroadcast(activity);
                        }
                        alertDialog.dismiss();
                    } else {
                        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                        edLayout.startAnimation(shake);
                        tvLine1.setText("密码错误，请重新输入");
                    }
                }
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same lookup as isUnLockExist; used by the unlock dialog to avoid adding an id twice.
     */
    private boolean isExist(String note_id) {
        List<String> noteids = PrivacyShowUtil.getInstance();
        for (String id : noteids) {
            if (note_id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup again; ShowNote and the panel click use it, together with the "all" marker, to
     * decide whether a private note is unlocked.
     */
    private boolean isPrivacyExist(String note_id) {
        List<String> noteids = PrivacyShowUtil.getInstance();
        for (String id : noteids) {
            if (note_id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts an EventBus event naming the tab to switch to; tapping the remind tab itself returns
     * without posting anything.
     */
    public void SwitchFragment(View view) {
        Event event = new Event();
        switch (view.getId()) {
            case R.id.tvRemindNote:
                return;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvToDoNote:
                event.setWhat("GoToDo");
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


    /**
     * Central click handler for the header, the search bar, the selection bars and the tab panel.
     * Most batch actions first refuse an empty choseList with a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                CancelSerachMode();
                break;
            case R.id.tvStausDelete:
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event = new Event();
                event.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event);
                break;
            case R.id.tvNoteMenu:
                Event ev = new Event();
                ev.setWhat("ShowAccount");
                EventBus.getDefault().post(ev);
                break;
            case R.id.ibMenu:
                // Sort rule passed to the menu: "create" only when the stored rule is exactly
                // "create", otherwise "update", including when nothing usable is stored.
                String DrawerSort = Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) ? "update" : SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create") ? "create" : "update";
                DialogUtil.ShowNoteListTypeMenu(activity, ibMenu, "Remind", DrawerSort, type, new DialogUtil.NoteShowTypeCallBack() {
                    @Override
                    public void onReturnNoteShowType(int showType) {
                        // A new list type is saved first, then CHANGE_LIST is broadcast, so
                        // ChangeList reads the new value from preferences.
                        SPUtil.putInt(KeyUtil.remind_listtype, showType);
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
            // Opens search in place with the same clearing as START_SEARCH. Setting the field to
            // "" fires the text watcher, which runs search("") and leaves the list empty until the
            // user types.
            case R.id.ibSearch:
                search = true;
                if (type != 2) {
                    list.clear();
                    adapter.remveFoot();
                    adapter.notifyDataSetChanged();
                } else {
                    if (classAdapter.getDataList().size() > 0) {
                        classAdapter.getDataList().clear();
                    }
                    ivAddClass.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                    classAdapter.notifyDataSetChanged();
                }
                rlMainLayout.setVisibility(View.GONE);
                llSearch.startAnimation(show);
                llSearch.setVisibility(View.VISIBLE);
                etKeyWord.setText("");
                break;
            case R.id.ibNoteAdd:
                AddNewRemindNote();
                break;
            // Restores margins and headers and then calls exitMoreChose, which repeats that work
            // and also restores the footer or notifies MainActivity.
            case R.id.tvLongChoseCancel:
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                params.setMargins((int) Util.dip2px(activity, 15), (int) Util.dip2px(activity, 8), (int) Util.dip2px(activity, 15), (int) Util.dip2px(activity, 55));
                recyclerview.setLayoutParams(params);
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
            case R.id.tvYinCang:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Hiding calls setVisHttp with "off", so each selected note is sent with
                // visibility false, one after another.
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
            case R.id.tvMoveTo:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // "未分类" is offered first as a folder entry without a folder id, so choosing it
                // moves notes with an empty folder_id. After the move, multi-select ends and data
                // reloads whether the move succeeded or failed.
                List<FolderListBean> folderBeans = new ArrayList<>();
                FolderListBean noClassFolderBean = new FolderListBean();
                noClassFolderBean.setFolder_name("未分类");
                folderBeans.add(noClassFolderBean);
                folderBeans.addAll(FolderBeanUntils.getInstance().getFolderBeanList());
                DialogUtil.ShowMoveToFolderDialog(activity, folderBeans, new DialogUtil.ObjectCallBack() {
                    @Override
                    public void onReturn(Object object) {
                        String folder_id = "";
                        if (object instanceof FolderListBean) {
                            folder_id = ((FolderListBean) object).getFolder_id();
                        } else if (object instanceof FolderBean) {
                            folder_id = ((FolderBean) object).getFolder_id();
                        }
                        FolderOperationUtil.getInstance().bathMoveFolder(0, folder_id, choseList, new FolderOperationUtil.CallBack() {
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
            case R.id.Delete:
                //删除便签
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Logged-out users cannot delete private or team notes; one such note in the
                // selection opens the login dialog. A selection with a locked private note asks
                // for unlocking before the confirm dialog.
                boolean IsOff = false;
                if (!Util.isLogin()) {
                    for (RemindBean ChildBean : choseList) {
                        if ((!TextUtils.isEmpty(ChildBean.getTeam_id()) && !ChildBean.getTeam_id().equals("")) || ChildBean.getPrivacy().equals("on")) {
                            IsOff = true;
                            break;
                        }
                    }
                    if (IsOff) {
                        Util.showLoginDialog(activity, "删除私密便签或团队便签前请先登录");
                        return;
                    }
                }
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
                } else {
                    showDialog();
                }
                break;
            case R.id.setPrivate:
                //设置私密
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Setting privacy (IsPrivate false) is refused for free roles. Whenever the user
                // is logged out, this branch returns after the optional login dialog, so a
                // logged-out user never changes privacy here.
                if (!IsPrivate && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                    return;
                }
                IsOff = false;
                if (!Util.isLogin()) {
                    for (RemindBean ChildBean : choseList) {
                        if ((!TextUtils.isEmpty(ChildBean.getTeam_id()) && !ChildBean.getTeam_id().equals("")) || ChildBean.getPrivacy().equals("on")) {
                            IsOff = true;
                            break;
                        }
                    }
                    if (IsOff) {
                        Util.showLoginDialog(activity, "设置私密便签或团队便签前请先登录");
                    }
                    return;
                }
                // Clearing privacy asks for the password unless "all" is unlocked or every
                // selected note is unlocked on its own. exitMoreChose and the rebind run right
                // after, while the dialog or the network calls may still be pending.
                if (IsPrivate) {
                    if (!isUnLockExist("all")){
                        boolean isPrivacy = true;
                        for (RemindBean ChildBean : choseList) {
                            if (!isUnLockExist(ChildBean.getNote_id())){
                                isPrivacy = false;
                                break;
                            }
                        }
                        if (!isPrivacy){
                            showUnLickDialog();
                        }else {
                            LockPrivateNote();
                        }
                    }else {
                        LockPrivateNote();
                    }
                } else {
                    LockPrivateNote();
                }
                exitMoreChose();
                adapter.notifyDataSetChanged();
                break;
            case R.id.Topping:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                IsOff = false;
                if (!Util.isLogin()) {
                    for (RemindBean ChildBean : choseList) {
                        if ((!TextUtils.isEmpty(ChildBean.getTeam_id()) && !ChildBean.getTeam_id().equals("")) || ChildBean.getPrivacy().equals("on")) {
                            IsOff = true;
                            break;
                        }
                    }
                    if (IsOff) {
                        Util.showLoginDialog(activity, "置顶私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // "off" is sent when every selected note is already top, otherwise "on".
                SetNoteTop(0, choseList, IsTop ? "off" : "on");
                break;
            // Leaves multi-select and restores the footer, but unlike exitMoreChose it does not
            // switch the headers back.
            case R.id.tvCancl:
                //退出多选模式
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                params1.setMargins((int) Util.dip2px(activity, 15), (int) Util.dip2px(activity, 8), (int) Util.dip2px(activity, 15), (int) Util.dip2px(activity, 55));
                recyclerview.setLayoutParams(params1);
                adapter.setChoseMode(false);
                refreshLayout.setEnableRefresh(true);
                MroeChoseLayout.setVisibility(View.GONE);
                addFoot();
                break;
            // Adds an entry to the note shown in the tab layout. This is refused while a remind
            // refresh runs or the note is marked as uploading. It is allowed for a non-team,
            // non-private note or for a logged-in user; anyone else is asked to log in.
            case R.id.add:
                //添加便签
                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Noteid);
                if (!BaseApplication.getInstance().getRemindRefresh() && !LoadNoteShowUtil.isexist(remindBean.getNote_id())) {
                    if ((Util.isLocal(remindBean.getTeam_id()) && !remindBean.getPrivacy().equals("on")) || Util.isLogin()) {
                        ThemeBean theme = ThemeUntil.getTheme(activity, remindBean);
                        RemindDetailedActivity.gotoFastCreateActivity(activity, theme, remindBean.getNote_id(), true);
                    } else {
                        Util.showLoginDialog(activity, "请先登录");
                    }
                } else {
                    ToastUtil.show("当前便签正在上传,请稍后再来操作");
                }
                break;
            // Tapping the entry panel of a locked private note opens the unlock dialog; otherwise
            // the same upload and login checks as the add button apply before the detail screen
            // opens.
            case R.id.newRecyclerviewLayout:
                RemindBean bean = RemindUntils.getInstance().selectNoteId(Noteid);
                if (bean.getPrivacy().equals("on")) {
                    if (isPrivacyExist("all") || isPrivacyExist(bean.getNote_id())) {
                        if (!BaseApplication.getInstance().getRemindRefresh() && !LoadNoteShowUtil.isexist(bean.getNote_id())) {
                            if ((Util.isLocal(bean.getTeam_id()) && !bean.getPrivacy().equals("on")) || Util.isLogin()) {
                                ThemeBean theme = ThemeUntil.getTheme(activity, bean);
                                RemindDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());
                            } else {
                                Util.showLoginDialog(activity, "请先登录");
                            }
                        } else {
                            ToastUtil.show("当前便签正在上传,请稍后再来操作");
                        }
                    } else {
                        showUnLickDialog(Noteid);
                    }
                } else {
                    if (!BaseApplication.getInstance().getRemindRefresh() && !LoadNoteShowUtil.isexist(bean.getNote_id())) {
                        if ((Util.isLocal(bean.getTeam_id()) && !bean.getPrivacy().equals("on")) || Util.isLogin()) {
                            ThemeBean theme = ThemeUntil.getTheme(activity, bean);
                            RemindDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());
                        } else {
                            Util.showLoginDialog(activity, "请先登录");
                        }
                    } else {
                        ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    }
                }

                break;
            // The tag set by ChangeAddClass tells which icon is showing. The drop-down icon means
            // the strip overflows, so a menu lists every note plus "添加", and picking a note
            // selects and scrolls to its tab. With the add icon a new note is created directly.
            case R.id.ivAddClass:
                if (ivAddClass.getTag() instanceof Integer && (Integer) ivAddClass.getTag() == R.mipmap.main_quanjing_drop_down) {
                    DialogUtil.ShowMoreNoteListMenu(activity, ivAddClass, list, Noteid, new DialogUtil.ObjectCallBack() {
                        @Override
                        public void onReturn(Object object) {
                            if (object instanceof String && object.equals("添加")) {
                                AddNewRemindNote();
                            } else if (object instanceof RemindBean) {
                                RemindBean bean = (RemindBean) object;
                                classAdapter.setClassid(bean.getNote_id());
                                ShowNote(bean.getNote_id());
                                int index = 0;
                                for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                                    if (classAdapter.getDataList().get(i).getNote_id().equals(bean.getNote_id())) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index >= classAdapter.getDataList().size()) {
                                    return;
                                }
                                titleRecycleView.scrollToPosition(index);
                            }
                        }

                        @Override
                        public void onDissMiss() {

                        }
                    });
                } else {
                    AddNewRemindNote();
                }
                break;
        }
    }

    /**
     * Plays the hide animation, closes the keyboard and sends SEARCH_COMPLETES at once so data
     * reloads. The header swap waits 200 ms for the animation and shows the selection header if
     * multi-select is still on.
     */
    private void CancelSerachMode() {
        llSearch.startAnimation(hide);
        Util.hintKbTwo(activity);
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
        sendSearchCompletesBroadcast(activity); // 发送一个广播，通知搜索结束
    }

    /**
     * Delivered on the main thread. The first two CancelSerach branches do the same thing: any
     * active search is cancelled. Only when there is no search does an active multi-select end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        if (event.getWhat().equals("CancelSerach")) {
            if (search && getChoseMode()) {
                CancelSerachMode();
            } else if (search && !getChoseMode()) {
                CancelSerachMode();
            } else if (!search && getChoseMode()) {
                exitMoreChose();
            }
        }
        // Rebuilds the login banner after logout with the same rule and clickable span as
        // assignViews.
        if (event.getWhat().equals("LoginOut")) {
            boolean IsStatus = (!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin());
            rlUnLogin.setVisibility(IsStatus ? View.VISIBLE : View.GONE);
            if (IsStatus) {
                tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String message = tvStatus.getText().toString();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(message);
                //第二个是文字的位置，要出发事件传入的参数，第四个是规则，也就是决定你的部分文字高亮部分
                spannableStringBuilder.setSpan(new ClickableSpan() {//让字符串设置clickspan 的点击事件
                    @Override
                    public void onClick(@NonNull View widget) {
                        LoginActivity.gotoActivity(activity);
                    }

                    public void updateDrawState(TextPaint ds) {//这个方法是覆写的改变文字外观的方法，比如颜色，下划线等
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#0C84FF"));//这里可以设置文字的颜色
                        ds.setUnderlineText(false); //设置下划线去除
                    }
                }, message.length() - 2, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvStatus.setText(spannableStringBuilder);
                tvStatus.setMovementMethod(LinkMovementMethod.getInstance()); //加上这句是为了让点击效果能够响应
                tvStatus.setHighlightColor(0); //清除点击后的高亮
            }
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            rlUnLogin.setVisibility(View.GONE);
        }
        // The badge is hidden when there are no unread notifications and always gets the current
        // count.
        if (event.getWhat().equals("NotificationSync")) {
            qBadgeView.hide(NotificationUntils.getInstance().selectUnRead().size() == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        if (event.getWhat().equals("ChangeFolder")) {
            syncDate();
        }
        // The id is only stored; the tab switch happens on the next syncDate, which then clears
        // it.
        if (event.getWhat().equals("RemindSelectedNote")) {
            String NoteId = event.getData();
            if (!Util.isLocal(NoteId)) {
                EventRollNote = NoteId;
            }
        }
    }

    /**
     * Creates a blank remind note and opens it for editing. Free roles with 10 or more notes get
     * the upgrade dialog instead. The note id comes from the current time in milliseconds. The
     * title is either generated or the current date text, depending on the TitleIsNow setting. The
     * bean is inserted before the editor opens, so the editor can find it by id.
     */
    private void AddNewRemindNote() {
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
            DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_create_note_title_string));
            return;
        }
        String end = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        RemindBean bean = new RemindBean();
        bean.setServer_id("");
        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
        bean.setTop("off");
        bean.setTop_at(0L);
        bean.setPrivacy("off");
        bean.setTop_at(0L);
        bean.setTheme(StringUtils.getThemeString());
        bean.setStandbyString1("Middle");
        bean.setDelete_at(0L);
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setTitle(!SPUtil.getBoolean(KeyUtil.TitleIsNow) ? StringUtils.getTitleString() : end);

        RemindUntils.getInstance().insert(bean);
        ThemeBean theme = ThemeUntil.getTheme(activity, bean);
        RemindDetailedActivity.gotoFastAddActivity(activity, theme, bean.getNote_id(), true, true);
    }

    /**
     * 批量 设置可见性
     */
    private void setVisHttp(int index, List<RemindBean> remindBeans, String noteSwitch) {
        // Sets visibility for notes one at a time: each callback starts the next index, and
        // failures move on as well. With three notes the calls run 0, 1, 2, and the callback for
        // index 2 sees 2+1 == 3 and ends multi-select. An empty list ends at once because 0 equals
        // the size.
        if (index == remindBeans.size()) {
            exitMoreChose();
            syncDate();
            return;
        }
        NoteVisibilityUtil.getInstance().onSetVisibility(activity, remindBeans.get(index), noteSwitch.equals("on"), new NoteVisibilityUtil.CallBack() {
            @Override
            public void onSuccess() {
                if (index + 1 == remindBeans.size()) {
                    exitMoreChose();
                    syncDate();
                } else {
                    setVisHttp(index + 1, remindBeans, noteSwitch);
                }
            }

            @Override
            public void onFailed() {
                if (index + 1 == remindBeans.size()) {
                    exitMoreChose();
                    syncDate();
                } else {
                    setVisHttp(index + 1, remindBeans, noteSwitch);
                }
            }
        });
    }

    /**
     * 批量 设置置顶
     */
    private void SetNoteTop(int index, List<RemindBean> remindBeans, String noteSwitch) {
        // Same one-at-a-time pattern as setVisHttp for top state. Each step reads its note from
        // choseList and the stop checks use the size of remindBeans.
        if (index == remindBeans.size()) {
            exitMoreChose();
            syncDate();
            return;
        }
        NoteTopUtil.getInstance().onSetNoteTop(getActivity(), choseList.get(index), noteSwitch.equals("on"), new NoteTopUtil.CallBack() {
            @Override
            public void onSuccess() {
                if (index + 1 == remindBeans.size()) {
                    exitMoreChose();
                    syncDate();
                } else {
                    SetNoteTop(index + 1, remindBeans, noteSwitch);
                }
            }

            @Override
            public void onFailed() {
                if (index + 1 == remindBeans.size()) {
                    exitMoreChose();
                    syncDate();
                } else {
                    SetNoteTop(index + 1, remindBeans, noteSwitch);
                }
            }
        });
    }

    /**
     * Keeps isHidden in sync for onResume. When shown again, data reloads unless a search is on
     * screen, and the status bar is restyled.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            if (!search) {
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }

    /**
     * On API 21 and above, the window draws a white status bar, with icon colours taken from
     * ThemeUntil.
     */
    public void ShowOnPauseStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, null));
        }
    }

    /**
     * After layout, the free width is the title bar width minus the strip's scroll range, or minus
     * 0 when the strip is hidden. If at most 40dp is left, the strip is capped at bar width minus
     * 65dp and the drop-down icon is tagged. Example at density 3: a 1080 px bar and 1050 px of
     * content leave 30 ≤ 120, so the strip becomes 1080 − 195 = 885 px. Otherwise the strip wraps
     * its content and the add icon shows.
     */
    private void ChangeAddClass() {
        //分类跟布局间距控件大小 如果没有超出布局大小
        titleRecycleView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                titleRecycleView.getLocationOnScreen(location);
                int layoutW = title_layout.getMeasuredWidth();
                int titleRecycleW = titleRecycleView.getVisibility() == View.VISIBLE ? titleRecycleView.computeHorizontalScrollRange() : 0;
                int match = layoutW - titleRecycleW;
                LogUtil.i("时间轴布局差=========" + Util.px2dip(activity, match) + "======滑动高度=====" + titleRecycleW + "=====跟布局高度====" + layoutW+"\n进入了哪里==="+(match <= Util.dp2px(BaseApplication.getInstance(),40)));
                if (match <= Util.dp2px(BaseApplication.getInstance(),40)) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleRecycleView.getLayoutParams();
                    params.width = layoutW - Util.dp2px(activity, 65);
                    titleRecycleView.setLayoutParams(params);
                    ivAddClass.setImageResource(R.mipmap.main_quanjing_drop_down);
                    ivAddClass.setTag(R.mipmap.main_quanjing_drop_down);
                } else {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleRecycleView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    titleRecycleView.setLayoutParams(params);
                    ivAddClass.setImageResource(R.mipmap.add_class_icon);
                    ivAddClass.setTag(R.mipmap.add_class_icon);
                }
                ConstraintLayout.LayoutParams addClassparam = (ConstraintLayout.LayoutParams) ivAddClass.getLayoutParams();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(title_layout);
                // The icon is pinned to the strip's right edge. With the strip visible it aligns
                // to the strip's top with no margin; with the strip hidden it sits 10dp below the
                // parent top with a 10dp left margin.
                if (titleRecycleView.getVisibility() == View.VISIBLE) {
                    addClassparam.setMargins(0, 0, 0, 0);
                    ivAddClass.setLayoutParams(addClassparam);
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.TOP, titleRecycleView.getId(), ConstraintSet.TOP, 0);
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.LEFT, titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                } else {
                    addClassparam.setMargins((int) Util.dp2px(activity, 10), 0, 0, 0);
                    ivAddClass.setLayoutParams(addClassparam);
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) Util.dp2px(activity, 10));            //与父布局顶部对齐
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.LEFT, titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                }
                constraintSet.applyTo(title_layout);
            }
        });
    }


    /**
     * onAttach兼容
     */
    public interface RemindLongListener {
        /**
         * The host is told true while the search bar or the selection header is showing, and false
         * otherwise, including on entering multi-select.
         */
        public void RemindLong(boolean RemindLong);
    }
}
