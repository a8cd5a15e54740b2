/*
 * Shows the user's ordinary notes in a pull-to-refresh RecyclerView, either as a two-column
 * staggered grid or a single-column list, and handles search, multi-select and batch actions on
 * them: pin, privacy, hide, move and delete. Views are bound once per view creation in
 * assignViews. After that, syncDate or search refill the shared list field in place and notify the
 * adapter, so the adapter always reads the same list instance. Changes come in three ways: local
 * broadcasts registered in onViewCreated, EventBus events registered in onActivityCreated, and a
 * Handler whose message codes trigger reloads or toggle the empty state; onDestroyView releases
 * the broadcasts and EventBus. The sercher flag decides whether a reload restores all notes or
 * re-runs the current keyword, and the adapter's choose mode decides which header bar is shown.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangePasswordActivity;
import com.solbeto.aiyanote.activity.EditOrdinaryActivity;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.adapter.OrdinaryAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.greendao.FolderBeanUntils;
import com.solbeto.aiyanote.greendao.NotificationUntils;
import com.solbeto.aiyanote.greendao.OrdinaryUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * A single onClick switch handles the header, search and multi-select buttons. The hosting context
 * must implement CommLongListener, because the layout listener in assignViews calls it on every
 * layout pass.
 */
public class OrdinaryFragment extends Fragment implements View.OnClickListener {
    private View view;
    private RecyclerView recyclerview;
    private OrdinaryAdapter adapter;
    /**
     * Action strings that the static send...Broadcast helpers send and registerReceiver filters
     * for; the receiver matches intent actions against these exact values.
     */
    public static String CHANGE_LIST = "ORDINARYFRAGMENT_CHANGE_LIST";
    public static String CHANGE_DATE = "ORDINARYFRAGMENT_CHANGE_DATE";
    public static String PRIVATE_CHANGE = "PRIVATE_CHANGE";
    public static String START_SEARCH = "ORDINARYFRAGMENT_START_SEARCH";
    public static String SEARCHING = "ORDINARYFRAGMENT_SEARCHING";
    public static String SEARCH_COMPLETES = "ORDINARYFRAGMENT_SEARCH_COMPLETES";
    public static String DELETE_TEAM = "ORDINARYFRAGMENT_DELETE_TEAM";
    /**
     * Note id taken from the LAODIMG_NOTE broadcast and added to LoadNoteShowUtil. It is static,
     * so all instances share it, and a CHANGE_DATE broadcast resets it to "".
     */
    public static String LoadNoteId = "";
    /**
     * Layout mode read from preferences in assignViews and flipped by ChangeList: 0 installs the
     * staggered two-column grid and 1 installs the linear list. It is static, so it outlives the
     * fragment instance.
     */
    public static int type;
    private RelativeLayout rlMainLayout;
    private LinearLayout llSearch;
    private EditText etKeyWord;
    private TextView tvCancel;
    private TextView tvNoteMenu;
    private ImageButton ibMenu, ibSearch, ibNoteAdd;
    private LinearLayout MroeChoseLayout;
    private TextView Topping;
    private TextView setPrivate;
    private TextView Delete;
    private TextView tvCancl;
    private ImageView tvAdd;
    private RefreshLayout refreshLayout;
    private TextView IvNone;
    /**
     * This same instance is handed to OrdinaryAdapter. Every refresh must clear and refill it
     * rather than assign a new list, or the adapter would keep showing the old contents.
     */
    private List<OrdinaryBean> list;
    private LinearLayout llLongChose;
    private TextView tvLongChoseCancel, tvMoveTo, tvYinCang, tvChoseNum;
    Animation show;
    Animation hide;

    /**
     * Copy of the adapter's current selection, replaced on every choose callback; the pin,
     * privacy, hide, move and delete actions all read it.
     */
    private List<OrdinaryBean> choseList = new ArrayList<>();
    private Activity activity;
    /**
     * Assigned in onAttach from the host context and used by the llTop layout listener.
     */
    private CommLongListener listener;

    private ArrayList<TextView> textViews = new ArrayList<>();
    private boolean isFrist = true;
    private RelativeLayout rlUnLogin;
    private TextView tvStatus;
    private TextView tvStausDelete;
    private int SucceeNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field and returned on later calls. onDestroyView
        // detaches it from its old parent so it can be attached to a new container, since Android
        // refuses to add a View that already has a parent.
        if (view == null) {
            view = inflater.inflate(R.layout.ordinary_fragment, container, false);
            activity = getActivity();
            LogUtil.i("view===null");
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView. EventBus throws when the same subscriber
        // registers twice, so the two calls must stay balanced across view recreation.
        EventBus.getDefault().register(OrdinaryFragment.this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls run in the same main-thread pass, so no broadcast can be delivered before
        // assignViews has bound the views its handlers use.
        registerReceiver();
        assignViews(view);
    }

    /**
     * Binds the views and listeners, loads the notes, builds the RecyclerView, and wires up
     * selection, pull-to-refresh and the login banner. It runs on every onViewCreated, so the list
     * and the RecyclerView setup are guarded and reused when the view is recreated.
     */
    private void assignViews(View view) {
        isHidden = false;
        qBadgeView = new QBadgeView(activity);
        // The stored list type chooses the layout manager in the one-time RecyclerView setup
        // below.
        type = SPUtil.getInt(KeyUtil.comm_listtype);
        recyclerview = view.findViewById(R.id.recyclerview);
        MroeChoseLayout = view.findViewById(R.id.more_chose_layout);
        Topping = view.findViewById(R.id.Topping);
        setPrivate = view.findViewById(R.id.setPrivate);
        Delete = view.findViewById(R.id.Delete);
        tvCancl = view.findViewById(R.id.tvCancl);
        tvAdd = view.findViewById(R.id.add);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        IvNone = view.findViewById(R.id.none);
        // The bottom tab labels go through SwitchFragment, which only posts an EventBus event;
        // this fragment does not switch fragments itself.
        view.findViewById(R.id.tvCommNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvToDoNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvRemindNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvTimeLineNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvAccount).setOnClickListener(this::SwitchFragment);
        // The badge starts at the current count of unread notifications, and the NotificationSync
        // event updates it later.
        qBadgeView.bindTarget(view.findViewById(R.id.tvAccount));
        qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        qBadgeView.setExactMode(false);
        rlMainLayout = view.findViewById(R.id.rlMainLayout);
        llSearch = view.findViewById(R.id.llSearch);
        etKeyWord = view.findViewById(R.id.etKeyWord);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvNoteMenu = view.findViewById(R.id.tvNoteMenu);
        ibMenu = view.findViewById(R.id.ibMenu);
        ibSearch = view.findViewById(R.id.ibSearch);
        ibNoteAdd = view.findViewById(R.id.ibNoteAdd);
        llLongChose = view.findViewById(R.id.llLongChose);
        tvChoseNum = view.findViewById(R.id.tvChoseNum);
        tvLongChoseCancel = view.findViewById(R.id.tvLongChoseCancel);
        tvMoveTo = view.findViewById(R.id.tvMoveTo);
        tvYinCang = view.findViewById(R.id.tvYinCang);
        rlUnLogin = view.findViewById(R.id.rlUnLogin);
        tvStatus = view.findViewById(R.id.tvStatus);
        tvStausDelete = view.findViewById(R.id.tvStausDelete);
        // The watcher runs search on every edit. It also fires when ibSearch resets the box to "",
        // which empties the list.
        etKeyWord.addTextChangedListener(textWatcher);
        show = AnimationUtils.loadAnimation(getActivity(), R.anim.in);
        hide = AnimationUtils.loadAnimation(getActivity(), R.anim.out);
        tvStausDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvNoteMenu.setOnClickListener(this);
        ibMenu.setOnClickListener(this);
        ibSearch.setOnClickListener(this);
        ibNoteAdd.setOnClickListener(this);
        tvLongChoseCancel.setOnClickListener(this);
        tvMoveTo.setOnClickListener(this);
        tvYinCang.setOnClickListener(this);
        MroeChoseLayout.setOnClickListener(this);
        Topping.setOnClickListener(this);
        setPrivate.setOnClickListener(this);
        Delete.setOnClickListener(this);
        tvCancl.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);
        // Blocks touches on the list content while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A free role that already has 10 or more notes gets the VIP dialog instead of the
                // editor. For example, with 9 notes the editor opens, and with 10 the dialog
                // shows. onClick repeats the same check for ibNoteAdd.
                if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                    DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_create_note_title_string));
                } else {
                    EditOrdinaryActivity.gotoActivity(activity, StringUtils.getThemeString(), "add");
                }
            }
        });
        // On view recreation the existing list instance is refilled rather than replaced, so an
        // adapter still holding it stays in sync.
        List<OrdinaryBean> allList = OrdinaryUntils.getInstance().selectAllAndDelete();
        if (list == null) {
            list = allList;
        } else {
            list.clear();
            list.addAll(allList);
        }
        // The layout manager, decoration, adapter and cache size are set only when no adapter is
        // attached, so decorations and listeners are not added again.
        if (recyclerview.getAdapter() == null) {
            adapter = new OrdinaryAdapter(getActivity(), list, "");
            // 一共2列
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Type 0 gets the staggered two-column manager with gap handling off plus a scroll
            // listener that reassigns spans; any other value gets a vertical LinearLayoutManager.
            if (type == 0) {
                // 布局切换时会错位，因此可以设置GapStrategy来设置布局切换时的动画效果（保持视图都在当前位置，即没有任何动画）
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // 列表滚动后会错位，同理，细心的可以发现，滚动后重新回到顶部后布局正常了，主要原因是因为当第一张卡片被滚出屏幕后，
                        // 会重新放置，然后导致顺序变化(而不是重新拿item里面取数据那样)
                        layoutManager.invalidateSpanAssignments();
                    }
                });
                recyclerview.setLayoutManager(layoutManager);
            } else {
                recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            }
            // 计算出列间距
            int gap = Util.dp2px(getActivity(), 10);
            // The 10 dp gap is applied by SpaceItemDecoration between items.
            recyclerview.addItemDecoration(new SpaceItemDecoration(gap));
            recyclerview.setAdapter(adapter);
            // Keeps up to 9999 off-screen item views cached instead of rebinding recycled holders.
            recyclerview.setItemViewCacheSize(9999);
        }
        // Runs even when the adapter is reused, because the list was just refilled.
        adapter.notifyDataSetChanged();
        // Empty state: the RecyclerView is hidden and the IvNone placeholder is shown instead.
        if (list.size() == 0) {
            recyclerview.setVisibility(View.GONE);
            IvNone.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            IvNone.setVisibility(View.GONE);
        }
        adapter.InterfaceChose(new OrdinaryAdapter.InterfaceChose() {
            @Override
            public void onChoseOnclik(List<OrdinaryBean> flaglist) {
                // IsTop ends up true only when no selected note has top "off", because the loop
                // breaks at the first "off". For example, tops [on, off, on] give false at the
                // second item, and [on, on] gives true. IsPrivate works the same way, except
                // privacy "" also counts as not private. These flags decide whether the buttons
                // pin or unpin and set or clear privacy.
                if (flaglist.size() != 0) {
                    for (OrdinaryBean bean : flaglist) {
                        if (bean.getTop().equals("off")) {
                            IsTop = false;
                            break;
                        } else {
                            IsTop = true;
                        }
                    }
                    for (OrdinaryBean bean : flaglist) {
                        if (bean.getPrivacy().equals("off") || bean.getPrivacy().equals("")) {
                            IsPrivate = false;
                            break;
                        } else {
                            IsPrivate = true;
                        }
                    }
                    // choseList gets a copy of the adapter's list rather than the reference, so
                    // later callbacks replace its contents wholesale.
                    if (choseList.size() > 0) {
                        choseList.clear();
                    }
                    choseList.addAll(flaglist);
                } else {
                    // An empty selection resets both flags, so the buttons offer pin and
                    // set-private again.
                    IsTop = false;
                    IsPrivate = false;
                    if (choseList.size() > 0) {
                        choseList.clear();
                    }
                }
                Topping.setText(IsTop ? "取消置顶" : "置顶");
                setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");
                // The icon is chosen by IsTop. It is tinted white in night mode and black
                // otherwise; SRC_IN keeps the icon's shape and replaces its color.
                Drawable drawable = activity.getResources().getDrawable(IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon);
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                } else {
                    drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                }
                //这一步必须要做, 否则不会显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // setCompoundDrawables draws the drawable within the bounds already set on it,
                // which is why setBounds with the minimum size has to come first.
                Topping.setCompoundDrawables(null, drawable, null, null);
                // Label showing the selection count, for example 3 selected gives the text with 3.
                tvChoseNum.setText("已选择" + flaglist.size() + "项");
            }
        });
        adapter.Interface(new OrdinaryAdapter.Interface() {
            @Override
            public void onLongOnclik() {
                // Entering choose mode: nothing is selected yet, so the flags and the pin icon are
                // reset to the pin and set-private state.
                IsTop = false;
                IsPrivate = false;
                Topping.setText(IsTop ? "取消置顶" : "置顶");
                setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");
                Drawable drawable = activity.getResources().getDrawable(IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon);
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                } else {
                    drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                }
                //这一步必须要做, 否则不会显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Topping.setCompoundDrawables(null, drawable, null, null);
                // The bottom margin grows to 75 dp while MroeChoseLayout is shown. Every exit path
                // restores it to 55 dp.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                params.setMargins(Util.dip2px(activity, 15), Util.dip2px(activity, 8), Util.dip2px(activity, 15), Util.dip2px(activity, 75));
                recyclerview.setLayoutParams(params);
                MroeChoseLayout.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                // Refresh stays disabled during multi-select; exitMoreChose and both cancel
                // buttons enable it again.
                refreshLayout.setEnableRefresh(false);
                llSearch.setVisibility(View.GONE);
                rlMainLayout.setVisibility(View.GONE);
                llLongChose.setVisibility(View.VISIBLE);
            }
        });
        // VIP users get a refresh started as soon as the view is built.
        if (Util.isVip()) {
            refreshLayout.autoRefresh();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A default role string is written when none is stored yet, before the VIP check
                // runs.
                if (SPUtil.getString(KeyUtil.role) == null) {
                    SPUtil.putString(KeyUtil.role, "0000");
                }
                if (Util.isVip()) {
                    // Offline VIP: the notes are reloaded from the local database and the refresh
                    // ends as failed, with no sync attempted.
                    if (!NetUtil.isNetConnected(activity)) {
                        syncDate();
                        refreshlayout.finishRefresh(false);//传入false表示刷新失败
                    } else {
                        // Online VIP: the sync runs. On success, code 5 is posted from the UI
                        // thread to reload and the refresh ends as successful. On failure, the
                        // notes are reloaded locally and the refresh ends as failed.
                        SyncNoteUtil.getInstance().syncsyncOrdinaryRequest(activity, new SyncNoteUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message message = new Message();
                                        message.what = 5;
                                        handler.sendMessage(message);
                                        refreshlayout.finishRefresh(true);//传入false表示刷新失败
                                    }
                                });

                            }

                            @Override
                            public void onFailed() {
                                syncDate();
                                refreshlayout.finishRefresh(false);//传入false表示刷新失败
                            }
                        });
                    }
                } else {
                    // Non-VIP users only get a local reload.
                    syncDate();
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setEnableOverScrollDrag(false);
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
        llTop = view.findViewById(R.id.llTop);
        // Runs on every global layout pass. It tells the host whether the search bar or the
        // multi-select bar is currently visible.
        llTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (llSearch.getVisibility() == View.VISIBLE || llLongChose.getVisibility() == View.VISIBLE) {
                    listener.CommLong(true);
                } else {
                    listener.CommLong(false);
                }
            }
        });
        // The banner shows only when the user is neither logged in nor has dismissed it through
        // the BaseApplication flag.
        boolean UnLogin = Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin();
        rlUnLogin.setVisibility(UnLogin ? View.GONE : View.VISIBLE);
        if (!UnLogin) {
            tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
            String hintStr = tvStatus.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder();
//SpannableString通过SpannableStringBuilder改变字符串相应位置的样式
            builder.append(hintStr);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    LoginActivity.gotoActivity(activity);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文件颜色
                    ds.setColor(Color.parseColor("#0C84FF"));
                    ds.setUnderlineText(false);
                }
            };
            // The clickable span covers the last two characters: for text of length N, the range
            // runs from N-2 to N, which is the login word at the end. LinkMovementMethod is what
            // lets the span receive taps, and the transparent highlight removes the tap highlight
            // box.
            builder.setSpan(clickableSpan, hintStr.length() - 2, hintStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvStatus.setText(builder);
            tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            tvStatus.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Header container bound in assignViews; its layout listener reports the bar state to the
     * host.
     */
    RelativeLayout llTop;

    /**
     * True while search mode is active. ibSearch and START_SEARCH set it, and SEARCH_COMPLETES
     * clears it. While it is true, reloads re-run search with KeyWord instead of showing every
     * note.
     */
    boolean sercher;

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden through onHiddenChanged, because a hidden fragment still receives
        // onResume when its activity resumes.
        if (!isHidden) {
            // Ends a refresh animation left running when the user returned.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            // While searching, the current results are kept instead of being replaced by all
            // notes.
            if (!sercher) {
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }

    /**
     * Refills list from the database, then either re-runs the current search or posts code 3 or 4
     * to set the empty state, and finally updates the folder title.
     */
    public void syncDate() {
        // Can run before assignViews has created the list, so the list is created here when
        // absent.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() != 0) {
            list.clear();
        }
        List<OrdinaryBean> syncData = OrdinaryUntils.getInstance().selectAllAndDelete();
        list.addAll(syncData);
        if (sercher) {
            search(KeyWord);
        } else {
            // Without an adapter no message is posted, because the handlers for codes 3 and 4 use
            // recyclerview and the adapter.
            if (adapter != null) {
                Message message = new Message();
                message.what = list.size() == 0 ? 3 : 4;
                handler.sendMessage(message);
            }
        }
        // A null tvNoteMenu means the views are not bound yet, so the title update is skipped.
        if (tvNoteMenu == null) {
            return;
        }
        // Folder title: when Util.isLocal is true for the stored folder id, the title is "全部"
        // (All). Otherwise the folder is looked up: if found, its name is shown; if missing, the
        // title is "未分类" (Uncategorized) only when the stored id is exactly "0", and "全部" for any
        // other id.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
            tvNoteMenu.setText("全部");
        } else {
            FolderBean bean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
            if (bean == null) {
                if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) || !SPUtil.getString(KeyUtil.Show_Folder_id).equals("0")) {
                    tvNoteMenu.setText("全部");
                } else {
                    tvNoteMenu.setText("未分类");
                }
            } else {
                tvNoteMenu.setText(bean.getFolder_name());
            }
        }
    }

    //1、2、5刷新数据，3、4切换列表与空提示的显示
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The Handler is built at field initialization, so messages run on that thread's
            // Looper even when they are sent from network callbacks. Code 2 also shows a failure
            // toast. Codes 3 and 4 also clear the adapter's search highlight key.
            switch (msg.what) {
                case 1:
                    syncDate();
                    break;
                case 2:
                    syncDate();
                    ToastUtil.show("删除失败");
                    break;
                case 3:
                    recyclerview.setVisibility(View.GONE);
                    IvNone.setVisibility(View.VISIBLE);
                    adapter.SetSearchKey("");
                    break;
                case 4:
                    recyclerview.setVisibility(View.VISIBLE);
                    IvNone.setVisibility(View.GONE);
                    adapter.SetSearchKey("");
                    break;
                case 5:
                    syncDate();
                    break;
            }
            // Returning false lets Handler's own handleMessage run after the callback.
            return false;
        }
    });
    /**
     * Last text typed in the search box. syncDate and DELETE_TEAM reuse it to repeat the same
     * search after data changes.
     */
    private String KeyWord;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            // The keyword is stored before searching, so later reloads repeat the same filter.
            KeyWord = content;
            search(content);
        }
    };

    //广播接收者
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action is tested with its own if statement. The filter admits only the listed
            // actions, so the action is non-null, and each intent matches at most one branch.
            String action = intent.getAction();
            LogUtil.i("收到广播===========执行完成=======" + action);
            if (action.equals(OrdinaryFragment.CHANGE_LIST)) {
                ChangeList();
            }
            if (action.equals(OrdinaryFragment.CHANGE_DATE)) {
                String id = intent.getStringExtra("id");
                String OldNote = intent.getStringExtra("OldNote");
                // Both ids from the extras are removed from LoadNoteShowUtil, and the recorded
                // load id is cleared before the reload.
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(OldNote);
                LoadNoteId = "";
                syncDate();
            }
            if (action.equals(SEARCH_COMPLETES)) {
                // The add button comes back only when the adapter is not in choose mode.
                if (!adapter.getChoseMode()) {
                    tvAdd.setVisibility(View.VISIBLE);
                }
                sercher = false;
                syncDate();
            }

            if (action.equals(START_SEARCH)) {
                // Starting a search empties the list and shows the placeholder until the first
                // keyword produces results.
                sercher = true;
                list.clear();
                recyclerview.setVisibility(View.GONE);
                IvNone.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                adapter.remveFoot();
                adapter.notifyDataSetChanged();
            }
            if (action.equals(PRIVATE_CHANGE)) {
                adapter.notifyDataSetChanged();
            }
            if (action.equals(DELETE_TEAM)) {
                // A team deletion refreshes whatever is showing: all notes normally, or the
                // filtered results while searching.
                if (!sercher) {
                    syncDate();
                } else {
                    search(KeyWord);
                }
            }
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                LoadNoteId = intent.getStringExtra("id");
                LoadNoteShowUtil.AddString(LoadNoteId);
            }
            if (action.equals(MainActivity.EXIT_APP)) {
                // When the host broadcasts EXIT_APP, multi-select is closed if it is active.
                if (getChoseMode()) {
                    exitMoreChose();
                }
            }
        }
    };
    /**
     * Derived from the current selection: true when every selected note is private, or pinned. The
     * related actions then reverse that state.
     */
    private boolean IsPrivate;
    private boolean IsTop;


    /**
     * Rebuilds list from title matches first, then content matches, skipping note ids already
     * present, so a note matching both appears once. For example, title hits [A(update 200)] and
     * content hits [A(200), B(300)] give [B, A] after sorting.
     */
    public void search(String keyword) {
        if (list.size() > 0) {
            list.clear();
        }
        List<OrdinaryBean> keyList = OrdinaryUntils.getInstance().selectTitle(keyword);
        List<OrdinaryBean> contentList = OrdinaryUntils.getInstance().selectContent(keyword);
        for (OrdinaryBean ordinaryBean : keyList) {
            if (!isExist(ordinaryBean.getNote_id())) {
                list.add(ordinaryBean);
            }
        }
        for (OrdinaryBean ordinaryBean : contentList) {
            if (!isExist(ordinaryBean.getNote_id())) {
                list.add(ordinaryBean);
            }
        }
        // An empty or null keyword discards whatever the queries returned, so an empty search box
        // shows no notes at all.
        if (TextUtils.isEmpty(keyword)) {
            if (list.size() != 0) {
                list.clear();
            }
        }
        Collections.sort(list, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean t1) {
                // The arguments are reversed (t1 before o1), which gives descending update_at
                // order, newest first. Long.compare avoids the overflow that subtraction could
                // cause.
                return Long.compare(t1.getUpdate_at(), o1.getUpdate_at());
            }
        });
        if (list.size() == 0) {
            recyclerview.setVisibility(View.GONE);
            IvNone.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            IvNone.setVisibility(View.GONE);
        }
        Log.i("keyword", "数据条数====" + list.size());
        adapter.SetSearchKey(keyword);
    }

    /**
     * Linear scan of list by note id, so each search costs one pass over the results per
     * candidate.
     */
    private boolean isExist(String noteid) {
        for (OrdinaryBean ordinaryBean : list) {
            if (noteid.equals(ordinaryBean.getNote_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The filter lists every action the receiver handles, plus SEARCHING. It is registered on the
     * host activity, so onDestroyView must unregister through that same activity.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(OrdinaryFragment.CHANGE_LIST);
        filter.addAction(OrdinaryFragment.CHANGE_DATE);
        filter.addAction(OrdinaryFragment.PRIVATE_CHANGE);
        filter.addAction(OrdinaryFragment.START_SEARCH);
        filter.addAction(OrdinaryFragment.SEARCHING);
        filter.addAction(OrdinaryFragment.SEARCH_COMPLETES);
        filter.addAction(OrdinaryFragment.DELETE_TEAM);
        filter.addAction(MainActivity.LAODIMG_NOTE);
        filter.addAction(MainActivity.EXIT_APP);
        getActivity().registerReceiver(receiver, filter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onViewCreated. Each view creation registers again, so
        // exactly one unregister must happen per view lifecycle.
        activity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(OrdinaryFragment.this);
        // Detaches the cached view so onCreateView can return it into a new container.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 改变列表
     */
    private void ChangeList() {
        // Flips type between 0 and 1 and installs the matching layout manager; the adapter is
        // created here only if assignViews has not created one. For example, type 1 switches to
        // the staggered grid and becomes 0, and type 0 switches to the linear list and becomes 1.
        if (adapter == null) {
            adapter = new OrdinaryAdapter(activity, list, "");
            recyclerview.setAdapter(adapter);
            // 一共2列
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            //type = 1 是列表    0是瀑布流
            if (type == 1) {
                type = 0;
                // 布局切换时会错位，因此可以设置GapStrategy来设置布局切换时的动画效果（保持视图都在当前位置，即没有任何动画）
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // 列表滚动后会错位，同理，细心的可以发现，滚动后重新回到顶部后布局正常了，主要原因是因为当第一张卡片被滚出屏幕后，
                        // 会重新放置，然后导致顺序变化(而不是重新拿item里面取数据那样)
                        layoutManager.invalidateSpanAssignments();
                    }
                });
                recyclerview.setLayoutManager(layoutManager);
            } else {
                type = 1;
                recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            }
        } else {
            // 一共2列
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            //type = 1 是列表    0是瀑布流
            if (type == 1) {
                type = 0;
                // 布局切换时会错位，因此可以设置GapStrategy来设置布局切换时的动画效果（保持视图都在当前位置，即没有任何动画）
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // 列表滚动后会错位，同理，细心的可以发现，滚动后重新回到顶部后布局正常了，主要原因是因为当第一张卡片被滚出屏幕后，
                        // 会重新放置，然后导致顺序变化(而不是重新拿item里面取数据那样)
                        layoutManager.invalidateSpanAssignments();
                    }
                });
                recyclerview.setLayoutManager(layoutManager);
            } else {
                type = 1;
                recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            }
        }
        // The items are rebound under the new layout manager.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends only the action. The broadcast goes through the given activity, and any registered
     * OrdinaryFragment receiver handles it.
     */
    public static void sendChanglistBroadcast(Activity context) {
        Intent intent = new Intent(CHANGE_LIST);
        context.sendBroadcast(intent);
    }

    /**
     * Carries no id or OldNote extras, so the receiver reads those values as null.
     */
    public static void sendDataChangeBroadcast(Activity context) {
        Intent intent = new Intent(CHANGE_DATE);
        context.sendBroadcast(intent);
    }

    public static void sendStartSearchBroadcast(Activity context) {
        Intent intent = new Intent(START_SEARCH);
        context.sendBroadcast(intent);
    }

    /**
     * The typed text travels in the "keyword" extra.
     */
    public static void sendSearchingBroadcast(Activity context, String content) {
        Intent intent = new Intent(SEARCHING);
        intent.putExtra("keyword", content);
        context.sendBroadcast(intent);
    }

    public static void sendSearchCompletesBroadcast(Activity context) {
        Intent intent = new Intent(SEARCH_COMPLETES);
        context.sendBroadcast(intent);
    }

    /**
     * Confirmation dialog for deleting the selected notes.
     */
    public void showDialog() {
       /* 构建对话框*/
        ConstomDialog mdialog = new ConstomDialog(activity);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OrdinaryBean> deleteList = new ArrayList<>();
                // The delete is handed a separate copy, so later changes to choseList from
                // selection callbacks do not alter what is being deleted.
                deleteList.addAll(choseList);
                LogUtil.i("选择的数据长度=============" + choseList.size());
                // Success and failure both post code 1 to reload and leave choose mode. The dialog
                // is dismissed right after the delete starts, without waiting for either callback.
                NoteDeleteUtil.getInstance().onDeleteNotes(activity, 0, deleteList, new NoteDeleteUtil.CallBack() {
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
        /*获取window的LayoutParams*/
        WindowManager.LayoutParams attributes = mdialog.getWindow().getAttributes();

        // The window is centered and sized to wrap its content, then its attributes are reapplied
        // before show.
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mdialog.getWindow().setAttributes(attributes);
        mdialog.show();
    }

    /**
     * 输入密码解锁私密便签的对话框
     */
    public void showUnLickDialog() {
        // Password dialog that must succeed before privacy is cleared on notes that are still
        // locked.
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        /*创建dialog*/
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(mView).setCancelable(false).create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        //去除灰色遮罩
        window.setBackgroundDrawable(new ColorDrawable(0));
        /*load dialog布局中的组件*/
        Button btnCancel = mView.findViewById(R.id.btn_cancel_high_opion);
        Button btnAgree = mView.findViewById(R.id.btn_agree_high_opion);
        TextView ForgetThePassword = mView.findViewById(R.id.ForgetThePassword);
        ImageView showPwd = mView.findViewById(R.id.showPwd);
        CheckBox CbLockAll = mView.findViewById(R.id.CbLockAll);
        RelativeLayout CbLockAllLayout = mView.findViewById(R.id.CbLockAllLayout);
        // The lock-all option is hidden in this use of the dialog.
        CbLockAllLayout.setVisibility(View.GONE);
        LinearLayout edLayout = mView.findViewById(R.id.edLayout);
        EditText etPwd = mView.findViewById(R.id.etPwd);
        TextView unlockNote = mView.findViewById(R.id.unlockNote);
        // One-element array so the click listener can flip it. false means the password is masked.
        final boolean[] isChanged = {false};
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChanged[0]) {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    //切换密文显示

                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // After the transformation method changes, the cursor is moved back to the end
                    // of the text.
                    etPwd.setSelection(etPwd.getText().length());
                } else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));

                    //切换明文显示
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().length());
                }
                isChanged[0] = !isChanged[0];
            }
        });
        //忘记密码，跳转修改密码
        ForgetThePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });

        //dialog内部点击取消事件
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        //确定，需要加密校验
        btnAgree.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPwd.getText().toString())) {
                ToastUtil.show("请输入密码");
                return;
            }
            String code = etPwd.getText().toString();
            // Verification: the MD5 of the input is joined with the decrypted stored salt, hashed
            // with MD5 again, and compared with the decrypted stored password. On a match,
            // LockPrivateNote runs and the dialog closes. On a mismatch, the field shakes, an
            // error text is shown, and the dialog stays open.
            String string = MD5Utils.getMD5(code) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
            //校验本地密码与服务器密码
            String encrypt = MD5Utils.getMD5(string);
            if (encrypt.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                //密码正确，开启具体逻辑
                LockPrivateNote();
                dialog.dismiss();
            } else {
                Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                edLayout.startAnimation(shake);
                unlockNote.setText("密码错误，请重新输入");
            }
        });
        dialog.show();
        // The width is set after show() to five sixths of the screen, computed with integer math:
        // 1080 px gives 1080/6 = 180, times 5 = 900 px.
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Checks whether an id is in the PrivacyShowUtil unlocked set. onClick also checks the "all"
     * entry through this method.
     */
    private boolean isUnLockExist(String noteid) {
        for (String s : PrivacyShowUtil.getInstance()) {
            if (noteid.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 私密模式开关
     */
    private void LockPrivateNote() {
        //会员情况下 私密状态变更要同步到服务器，非会员仅修改本地的。
        for (OrdinaryBean note : choseList) {
            // Only notes whose check flag is set are changed.
            if (note.isCheck()) {
                if (Util.isVip()) {
                    // local_at is bumped before the request. The old value is kept so a failed
                    // team note can be restored.
                    long old_local_at = note.getLocal_at();
                    note.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().NotePrivate(note.getNote_id(), IsPrivate ? "off" : "on"), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String result) {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            // On server success the new privacy is stored and the team fields are
                            // cleared.
                            note.setPrivacy(IsPrivate ? "off" : "on");
                            note.setTeam_id("");
                            note.setTeam_role("");
                            OrdinaryUntils.getInstance().update(note);
                            if (isUnLockExist(note.getNote_id()) && IsPrivate) {
                                PrivacyShowUtil.getInstance().remove(note.getNote_id());
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailed(String result) {
                            //如果是团签的话 不让操作
                            if (TextUtils.isEmpty(note.getTeam_id()) || note.getTeam_id().equals("")) {
                                note.setPrivacy(IsPrivate ? "off" : "on");
                                note.setTeam_id("");
                                note.setTeam_role("");
                                ConversionBean.setLocalUpdataData(note, "private");
                                OrdinaryUntils.getInstance().update(note);
                            } else {
                                note.setLocal_at(old_local_at);
                                OrdinaryUntils.getInstance().update(note);
                                ToastUtil.show(result);
                            }
                            // When privacy is being cleared (IsPrivate true), the id leaves the
                            // unlocked set because the note is no longer private.
                            if (isUnLockExist(note.getNote_id()) && IsPrivate) {
                                PrivacyShowUtil.getInstance().remove(note.getNote_id());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    //如果是团签的话 不让操作
                    if (TextUtils.isEmpty(note.getTeam_id()) || note.getTeam_id().equals("")) {
                        note.setPrivacy(IsPrivate ? "off" : "on");
                        note.setTeam_id("");
                        note.setTeam_role("");
                        note.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        OrdinaryUntils.getInstance().update(note);
                    } else {
                        ToastUtil.show("抱歉，团签无法设置为私密");
                    }
                    //如果不是会员  （无法加密 直接更改数据库，无法同步仅本地设置）

                    if (isUnLockExist(note.getNote_id()) && IsPrivate) {
                        PrivacyShowUtil.getInstance().remove(note.getNote_id());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
        exitMoreChose();
    }

    /**
     * Leaves multi-select mode: it restores the 55 dp margin, turns off adapter choose mode,
     * re-enables refresh and shows the add button. While searching, it also notifies MainActivity
     * and returns to the search bar; otherwise it returns to the main header.
     */
    public void exitMoreChose() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        params.setMargins(Util.dip2px(activity, 15), Util.dip2px(activity, 8), Util.dip2px(activity, 15), Util.dip2px(activity, 55));
        recyclerview.setLayoutParams(params);
        adapter.setChoseMode(false);
        refreshLayout.setEnableRefresh(true);
        //更多选择
        MroeChoseLayout.setVisibility(View.GONE);
        tvAdd.setVisibility(View.VISIBLE);
        if (sercher) {
            MainActivity.sendChoseCompletesBroadcast(activity);
        }
        if (sercher) {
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
     * Returns false until the adapter exists, so it is safe to call before the views are bound.
     */
    public boolean getChoseMode() {
        if (adapter != null) {
            return adapter.getChoseMode();
        }
        return false;
    }

    /**
     * 切换fragment
     *
     * @param v
     */
    public void SwitchFragment(View v) {
        Event event = new Event();
        // Maps the tapped tab to an Event name. The tvCommNote tab returns without posting
        // anything.
        switch (v.getId()) {
            case R.id.tvCommNote:
                return;
            case R.id.tvToDoNote:
                event.setWhat("GoToDo");
                break;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStausDelete:
                // The banner-hidden flag is set on BaseApplication, then an event is posted that
                // this fragment's subscriber handles by hiding rlUnLogin.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event1 = new Event();
                event1.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event1);
                break;
            case R.id.ibNoteAdd:
                if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                    DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_create_note_title_string));
                } else {
                    EditOrdinaryActivity.gotoActivity(activity, StringUtils.getThemeString(), "add");
                }
                break;
            case R.id.ibSearch:
                // Turns search mode on. setText("") fires the watcher, which runs search(""), so
                // the list shows the empty placeholder until the user types.
                sercher = true;
                rlMainLayout.setVisibility(View.GONE);
                llSearch.startAnimation(show);
                llSearch.setVisibility(View.VISIBLE);
                etKeyWord.setText("");
                break;
            case R.id.tvYinCang:
                // Every batch action needs at least one selected note.
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                DialogUtil.showCommDialog(activity, "隐藏", "确定隐藏到便签隐藏箱吗？", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        // The notes are processed one at a time from index 0 with visibility
                        // "off".
                        setVisHttp(0, choseList, "off");
                    }

                    @Override
                    public void onFail() {

                    }
                });

                break;
            case R.id.tvLongChoseCancel:
                // Same steps as exitMoreChose, except MainActivity is not notified.
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                params1.setMargins(Util.dip2px(activity, 15), Util.dip2px(activity, 8), Util.dip2px(activity, 15), Util.dip2px(activity, 55));
                recyclerview.setLayoutParams(params1);
                adapter.setChoseMode(false);
                refreshLayout.setEnableRefresh(true);
                //更多选择
                MroeChoseLayout.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                if (sercher) {
                    rlMainLayout.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    llLongChose.setVisibility(View.GONE);
                } else {
                    rlMainLayout.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    llLongChose.setVisibility(View.GONE);
                }
                break;
            case R.id.tvMoveTo:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // The folder choices start with a "未分类" (Uncategorized) entry that has no folder
                // id set, followed by the stored folders.
                List<FolderListBean> folderBeanList = new ArrayList<>();
                FolderListBean bean = new FolderListBean();
                bean.setFolder_name("未分类");
                folderBeanList.add(bean);
                folderBeanList.addAll(FolderBeanUntils.getInstance().getFolderBeanList());
                DialogUtil.ShowMoveToFolderDialog(activity, folderBeanList, new DialogUtil.ObjectCallBack() {
                    @Override
                    public void onReturn(Object returnResult) {
                        // folder_id stays "" if the dialog returns neither folder type.
                        String folder_id = "";
                        if (returnResult instanceof FolderListBean) {
                            folder_id = ((FolderListBean) returnResult).getFolder_id();
                        } else if (returnResult instanceof FolderBean) {
                            folder_id = ((FolderBean) returnResult).getFolder_id();
                        }
                        // Both outcomes leave choose mode and reload, so the list reflects
                        // whatever moves succeeded.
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
            case R.id.tvCancl:
                // Same steps as tvLongChoseCancel.
                params1 = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                params1.setMargins(Util.dip2px(activity, 15), Util.dip2px(activity, 8), Util.dip2px(activity, 15), Util.dip2px(activity, 55));
                recyclerview.setLayoutParams(params1);
                adapter.setChoseMode(false);
                //可刷新
                refreshLayout.setEnableRefresh(true);
                //更多选择
                MroeChoseLayout.setVisibility(View.GONE);
                //添加笔记按钮
                tvAdd.setVisibility(View.VISIBLE);
                if (sercher) {
                    rlMainLayout.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    llLongChose.setVisibility(View.GONE);
                } else {
                    rlMainLayout.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    llLongChose.setVisibility(View.GONE);
                }
                break;
            case R.id.tvCancel:
                CancelSerachMode();
                break;
            case R.id.Delete:

                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // When not logged in, the selection is scanned and stops at the first note with a
                // non-empty team_id or privacy "on"; such a note shows the login dialog instead of
                // deleting.
                if (!Util.isLogin()) {
                    boolean isPrivate = false;
                    Iterator<OrdinaryBean> iterator = choseList.iterator();
                    while (iterator.hasNext()) {
                        OrdinaryBean note = iterator.next();
                        //团签与私密便签都需要登录才能进行具体操作
                        if (!TextUtils.isEmpty(note.getTeam_id()) && !note.getTeam_id().equals("")) {
                            isPrivate = true;
                            break;
                        }
                        if (note.getPrivacy().equals("on")) {
                            isPrivate = true;
                            break;
                        }
                    }
                    if (isPrivate) {
                        Util.showLoginDialog(activity, "删除私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // If the selection contains locked private notes, the unlock dialog comes first,
                // and showDialog runs only after it succeeds.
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
            case R.id.Topping:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                if (!Util.isLogin()) {
                    boolean isPrivate = false;
                    Iterator<OrdinaryBean> iterator = choseList.iterator();
                    while (iterator.hasNext()) {
                        OrdinaryBean note = iterator.next();
                        //团签与私密便签都需要登录才能进行具体操作
                        if (!TextUtils.isEmpty(note.getTeam_id()) && !note.getTeam_id().equals("")) {
                            isPrivate = true;
                            break;
                        }
                        if (note.getPrivacy().equals("on")) {
                            isPrivate = true;
                            break;
                        }
                    }
                    if (isPrivate) {
                        Util.showLoginDialog(activity, "置顶私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // When every selected note is pinned, all of them are unpinned ("off"); otherwise
                // all are pinned. For example, [pinned, unpinned] gives IsTop false, so both get
                // pinned.
                SetNoteTop(0, choseList, IsTop ? "off" : "on");
                break;
            case R.id.more_chose_layout:
                // Having a click listener makes the bar clickable, so taps on it do nothing and do
                // not reach the views below.
                break;
            case R.id.ibMenu:
                String tag = "update";
                // The sort tag is "create" only when the stored rule equals "create" and
                // Util.isLocal is false for it; otherwise it is "update". It is passed to the menu
                // together with the current type.
                if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) || !SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
                    tag = "update";
                } else {
                    tag = "create";
                }

                DialogUtil.ShowNoteListTypeMenu(activity, ibMenu, "Comm", tag, type, new DialogUtil.NoteShowTypeCallBack() {
                    @Override
                    public void onReturnNoteShowType(int postition) {
                        // The chosen position is saved, then CHANGE_LIST is broadcast, and the
                        // receiver's ChangeList flips type.
                        SPUtil.putInt(KeyUtil.comm_listtype, postition);
                        sendChanglistBroadcast(activity);
                    }

                    @Override
                    public void onReturnNoteSortType(String sortRule) {
                        // The new sort rule is saved, then syncDate reloads the notes.
                        SPUtil.putString(KeyUtil.Note_Sort_Rule, sortRule);
                        syncDate();
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
            case R.id.tvNoteMenu:
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
            case R.id.setPrivate:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Turning privacy on needs a non-free role. Turning it off does not.
                if (!IsPrivate) {
                    if (RoleCheckUtil.isFree()) {
                        DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                        return;
                    }
                }
                //设置私密需要判断是否登陆
                if (!Util.isLogin()) {
                    boolean isPrivate = false;
                    Iterator<OrdinaryBean> iterator = choseList.iterator();
                    while (iterator.hasNext()) {
                        OrdinaryBean note = iterator.next();
                        //团签与私密便签都需要登录才能进行具体操作
                        if (!TextUtils.isEmpty(note.getTeam_id()) && !note.getTeam_id().equals("")) {
                            isPrivate = true;
                            break;
                        }
                        if (note.getPrivacy().equals("on")) {
                            isPrivate = true;
                            break;
                        }
                    }
                    if (isPrivate) {
                        Util.showLoginDialog(activity, "设置私密便签或团队便签前请先登录");
                        return;
                    }
                }
                Iterator<OrdinaryBean> iterator = choseList.iterator();
                // Clearing privacy runs directly when "all" is unlocked or when every selected id
                // is unlocked; otherwise the password dialog is shown, and it calls
                // LockPrivateNote on a correct password. Setting privacy needs no password.
                if (IsPrivate) {
                    if (isUnLockExist("all")) {
                        LockPrivateNote();
                    } else {
                        boolean isExist = true;
                        while (iterator.hasNext()) {
                            OrdinaryBean note = iterator.next();
                            if (!isUnLockExist(note.getNote_id())) {
                                isExist = false;
                                break;
                            }
                        }
                        if (isExist) {
                            LockPrivateNote();
                        } else {
                            showUnLickDialog();
                        }
                    }
                } else {
                    LockPrivateNote();
                }
                break;
        }
    }

    private void CancelSerachMode() {
        // Starts the hide animation and closes the keyboard.
        llSearch.startAnimation(hide);
        Util.hintKbTwo(activity);
        // The header swap is posted 200 ms later through tvCancel. In choose mode the multi-select
        // bar is shown; otherwise the main header returns.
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
        // SEARCH_COMPLETES is handled by this fragment's own receiver, which clears sercher and
        // reloads all notes.
        sendSearchCompletesBroadcast(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host context must implement CommLongListener. A failed cast is caught and only
            // printed, leaving listener unassigned.
            listener = (CommLongListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host callback: true when the search bar or the multi-select bar is visible, false when the
     * main header is.
     */
    public interface CommLongListener {
        void CommLong(boolean isLong);
    }

    /**
     * Runs on the main thread, so the view updates below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        // With search active, the search is cancelled whether or not choose mode is on. With only
        // choose mode on, multi-select is exited. With neither, nothing happens.
        if (event.getWhat().equals("CancelSerach")) {
            if (sercher && getChoseMode()) {
                CancelSerachMode();
            } else if (sercher && !getChoseMode()) {
                CancelSerachMode();
            } else if (!sercher && getChoseMode()) {
                exitMoreChose();
            }
        } else if (event.getWhat().equals("LoginOut")) {
            // Uses the same condition as assignViews, written in negated form, and rebuilds the
            // clickable login hint when the banner shows.
            boolean UnLogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
            rlUnLogin.setVisibility(UnLogin ? View.VISIBLE : View.GONE);
            if (UnLogin) {
                tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String hintStr = tvStatus.getText().toString();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                //SpannableString通过SpannableStringBuilder改变字符串相应位置的样式
                builder.append(hintStr);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        LoginActivity.gotoActivity(activity);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        //设置文件颜色
                        ds.setColor(Color.parseColor("#0C84FF"));
                        ds.setUnderlineText(false);
                    }
                };
                builder.setSpan(clickableSpan, hintStr.length() - 2, hintStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                tvStatus.setText(builder);
                tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        } else if (event.getWhat().equals("UnLoginStatusChange")) {
            rlUnLogin.setVisibility(View.GONE);
        } else if (event.getWhat().equals("NotificationSync")) {
            // The badge is hidden when there are no unread notifications, and the count is
            // refreshed either way.
            qBadgeView.hide(NotificationUntils.getInstance().selectUnRead().size() == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        } else if (event.getWhat().equals("ChangeFolder")) {
            // A folder change reloads the notes and the title for the newly shown folder.
            syncDate();
        }
    }

    /**
     * Processes the notes one after another: each callback starts the next index. For example,
     * with 3 notes the calls go to 0, 1 and 2, and the callback for index 2 exits choose mode and
     * reloads.
     */
    private void setVisHttp(int lastAdd, List<OrdinaryBean> List, final String visibility) {
        // An empty list, or an index already at the end, finishes immediately.
        if (lastAdd == List.size()) {
            exitMoreChose();
            syncDate();
        } else {
            NoteVisibilityUtil.getInstance().onSetVisibility(activity, List.get(lastAdd), visibility.equals("on"), new NoteVisibilityUtil.CallBack() {
                @Override
                public void onSuccess() {
                    // Failure advances the same way as success, so one failing note does not stop
                    // the rest.
                    if (lastAdd + 1 == List.size()) {
                        exitMoreChose();
                        syncDate();
                    } else {
                        setVisHttp(lastAdd + 1, List, visibility);
                    }
                }

                @Override
                public void onFailed() {
                    if (lastAdd + 1 == List.size()) {
                        exitMoreChose();
                        syncDate();
                    } else {
                        setVisHttp(lastAdd + 1, List, visibility);
                    }
                }
            });
        }
    }

    /**
     * 根据集合有多少长度调用多少次NoteTop方法
     *
     * @param lastAdd
     * @param List
     * @param istop
     */
    private void SetNoteTop(int lastAdd, List<OrdinaryBean> List, final String istop) {
        if (lastAdd == List.size()) {
            exitMoreChose();
            syncDate();
        } else {
            NoteTopUtil.getInstance().onSetNoteTop(getActivity(), choseList.get(lastAdd), istop.equals("on"), new NoteTopUtil.CallBack() {
                @Override
                public void onSuccess() {
                    if (lastAdd + 1 == List.size()) {
                        exitMoreChose();
                        syncDate();
                    } else {
                        SetNoteTop(lastAdd + 1, List, istop);
                    }
                }

                @Override
                public void onFailed() {
                    if (lastAdd + 1 == List.size()) {
                        exitMoreChose();
                        syncDate();
                    } else {
                        SetNoteTop(lastAdd + 1, List, istop);
                    }
                }
            });
        }
    }

    private void getString() {
        String a = "哈哈";
        String b = "笼中雀";
        String c = "";
        String d = "井中月";
        String e = "哈哈哈";
        String f = "哒哒哒";
        String.join(a, b, c, d, e, f);

        String m = String.valueOf(1111111);

        LogUtil.i(m + m);
    }

    /**
     * Mirrors the last onHiddenChanged value; onResume skips its reload while it is true.
     */
    boolean isHidden = false;
    QBadgeView qBadgeView;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so becoming visible reloads here,
        // unless a search is active.
        isHidden = hidden;
        if (!hidden) {
            if (!sercher) {
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }

    /**
     * Sets a white status bar, with bar text colors taken from ThemeUntil. It does nothing before
     * the activity is known.
     */
    public void ShowOnPauseStatusBarColor() {
        if (activity == null) {
            return;
        }
        // setStatusBarColor exists from API 21, and the status bar color is applied only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, null));
        }
    }
}
