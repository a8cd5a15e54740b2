package com.solbeto.aiyanote.fragment.todo;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangePasswordActivity;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.activity.search.SearchActivity;
import com.solbeto.aiyanote.adapter.ClassAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.adapter.StandByAdapter;
import com.solbeto.aiyanote.adapter.TodoNewAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.databinding.StandbyFragmentBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DESMD5Utils;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.MoveTodoNoteTipsDialog;
import com.solbeto.aiyanote.view.NoteCopyDialog;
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
 * Receives the clicks of the header, search bar, bulk-action bar and the type 2 note panel through
 * a single onClick switch keyed on view id. The layout reaches this fragment through
 * binding.setTodo(this).
 */
public class StandByFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView; onDestroy checks it for null because onDestroy can run without a
     * view having been created.
     */
    private StandbyFragmentBinding binding;
    private StandByAdapter adapter;
    /**
     * Built either by setAdapter case 2 or lazily by ShowNote, whichever runs first; after that it
     * is reused, and its data list is cleared and refilled in place.
     */
    private TodoNewAdapter todoNewAdapter;
    private Activity activity;
    /**
     * Snapshot of the current folder/team selection. updateFolderView stores a clone, so
     * onMessageEvent can compare it with ModelHelper's live model to detect a folder or team
     * change.
     */
    private FolderModel noteModel;

    //传递广播
    public static String CHANGE_LIST = "STANDBYFRAGMENT_CHANGE_LIST";
    public static String START_SEARCH = "STANDBYFRAGMENT_START_SEARCH";
    public static String SEARCHING = "STANDBYFRAGMENT_SEARCHING";
    public static String SEARCH_COMPLETES = "STANDBYFRAGMENT_SEARCH_COMPLETES";
    public static String CHANGE_DATE = "STANDBYFRAGMENT_CHANGE_DATE";
    public static String JOIN_TEAM = "STANDBYFRAGMENT_JOIN_TEAM";
    public static String DELETE_TEAM = "STANDBYFRAGMENT_DELETE_TEAM";
    public static String CREATE_NOTE = "STANDBYFRAGMENT_CREATE_NOTE";
    public static String UPDATE_NOTE = "STANDBYFRAGMENT_UPDATE_NOTE";
    /**
     * Id of the note the host reports as loading (LAODIMG_NOTE); cleared again on CREATE_NOTE. The
     * matching set kept in LoadNoteShowUtil is what onClick checks to block opening a note while
     * it uploads.
     */
    public static String LoadNoteId = "";
    /**
     * Unlike the other actions this string carries no fragment prefix, so it has to match the
     * sender's literal exactly or the receiver never fires.
     */
    public static String PRIVATE_CHANGE = "PRIVATE_CHANGE";

    /**
     * Rows for both layouts. After setAdapter hands this object to StandByAdapter, the code only
     * clears and refills it and never reassigns it, so the object given to the adapter stays the
     * one being updated.
     */
    private List<StandBysBean> list = new ArrayList<>();
    /**
     * Snapshot of the adapter's current selection, replaced on every onChoseOnclik. Bulk actions
     * copy it again into a raw List before passing it to NoteOperationHelper.
     */
    private List<StandBysBean> choseList = new ArrayList<>();
    /**
     * Items of the note shown in type 2. ShowNote reassigns it on every call with a fresh query
     * result.
     */
    private List<StandBysChildBean> ChildBeanlist;
    public int type = 0;
    /**
     * Noteid and TeamId record the note that ShowNote last displayed and the team id used to load
     * it. The panel and add clicks reload the note with this pair.
     */
    private String Noteid = "";
    private String TeamId = "";
    /**
     * True from START_SEARCH until SEARCH_COMPLETES. While it is set, syncDate queries by KeyWord
     * instead of listing every note, and ShowNote loads only matching items.
     */
    boolean search;
    private String KeyWord;
    /**
     * Team row resolved by syncDate for a team selection; null for personal notes. ShowNote
     * derives the team id from it, so ShowNote gives correct results only after syncDate has run.
     */
    private ContactManagementBean teamBean;


    /**
     * Title-strip adapter for type 2. It stays null until setAdapter runs with type 2, which is
     * why notifyRecycleViewData builds it on demand.
     */
    private ClassAdapter classAdapter;
    /**
     * IsTop and IsPrivate are true only when every selected note is already topped or private.
     * They decide whether the Topping and setPrivate actions set or clear the flag, and which
     * labels and icons the bar shows.
     */
    private boolean IsTop;
    private boolean IsPrivate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through data binding so the layout variable can be given this fragment on the
        // next lines; the returned root is what the host attaches.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.standby_fragment, container, false);
        activity = getActivity();
        binding.setTodo(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration is undone in onDestroyView. EventBus rejects a second registration of
        // the same subscriber, so the two calls must stay paired with the view lifecycle.
        EventBus.getDefault().register(this);
        registerReceiver();
        assignViews(view);
        binding.trb.setupWith(activity, binding.target);
        binding.trb.setRelated_views(binding.ibNoteAdd, binding.ibMenu, binding.tvChangeToDoType);

    }

    /**
     * Runs once per view: reads the saved type before setAdapter so the first adapter matches it,
     * sets up pull-to-refresh, then builds the clickable login prompt only for users who are not
     * logged in and have not dismissed it.
     */
    private void assignViews(View view) {
        isHidden = false;
        // Must come before setAdapter(type) below; updateFolderView must also come first, because
        // setAdapter case 2 reads noteModel.getTeam_id().
        type = SPUtil.getInt(KeyUtil.todo_listtype);
        updateFolderView();
        initBottomView();
        binding.etKeyWord.addTextChangedListener(textWatcher);
        // The hide animation is played by CancelSerachMode when search mode ends.
        show = AnimationUtils.loadAnimation(getActivity(), R.anim.in);
        hide = AnimationUtils.loadAnimation(getActivity(), R.anim.out);
        binding.refreshLayout.setEnableRefresh(true);
        binding.newRecyclerviewLayout.setOnClickListener(this);
        setAdapter(type);
        // VIP users get an automatic sync on first display when trb is not shown; the refresh
        // listener below carries it out.
        if (Util.isVip() && binding.trb.getVisibility() == View.GONE) {
            binding.refreshLayout.autoRefresh();
        }
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Non-VIP users only get a local database reload, and the spinner ends at once.
                // VIP users start a server sync; the spinner is ended later in onMessageEvent when
                // synchronization_is_completed arrives.
                if (!Util.isVip()) {
                    syncDate();
                    refreshLayout.finishRefresh(true);
                } else {
                    // When a sync is already running, nothing new starts and the spinner stays
                    // until that sync's completion event ends it.
                    if (DataSyncUtil.getInstance().isLoading()) {
                        return;
                    }
                    DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                        @Override
                        public void onProgress(float per, String s) {
                        }

                        @Override
                        public void onFailed(String msg) {
                            // Only failures are reported here; success is handled by the
                            // synchronization_is_completed event, which also reloads the list.
                            ToastUtil.show(msg);
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                }
            }
        });

        // Pull-to-refresh starts only when the grid/list is scrolled fully to the top (offset 0);
        // load-more is never allowed.
        binding.refreshLayout.setEnableOverScrollDrag(false);
        binding.refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return binding.recyclerview.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });

        // True when the user is logged in or has hidden the prompt; in either case the banner is
        // hidden and no span is built.
        boolean Isunregistered = Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin();
        binding.rlUnLogin.setVisibility(Isunregistered ? View.GONE : View.VISIBLE);
        if (Isunregistered) {
            return;
        }
        binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
        String ClickString = binding.tvStatus.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ClickString);
        ClickableSpan blueSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {//设置点击监听
                LoginActivity.gotoActivity(activity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0C84FF"));
                ds.setUnderlineText(false);    //去掉下划线
            }
        };
        // Only the last two characters of the status text become the tappable link; with a text of
        // length 20 the span covers indexes 18 to 20.
        builder.setSpan(blueSpan, ClickString.length() - 2, ClickString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvStatus.setText(builder);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod; the
        // transparent highlight removes the tint that would otherwise show while pressing.
        binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * 关闭搜索模式
     */
    private void CancelSerachMode() {
        // The panels swap only after 200 ms, so the hide animation plays on a search bar that is
        // still visible. If choose mode is still on, the bulk-choose bar takes the place of the
        // normal header. SEARCH_COMPLETES is sent at once, not after the delay, so this fragment's
        // own receiver resets search and reloads straight away.
        binding.llSearch.startAnimation(hide);
        //隐藏键盘
        Util.hintKbTwo(activity);
        binding.tvCancel.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getChoseMode()) {
                    binding.rlMainLayout.setVisibility(View.GONE);
                    binding.llSearch.setVisibility(View.GONE);
                    binding.llLongChose.setVisibility(View.VISIBLE);
                } else {
                    binding.rlMainLayout.setVisibility(View.VISIBLE);
                    binding.llSearch.setVisibility(View.GONE);
                    binding.llLongChose.setVisibility(View.GONE);
                }
            }
        }, 200);
        sendSearchCompletesBroadcast(activity);
    }

    /**
     * Prepares views and adapters for a layout type. Types 0 and 1 build the grid/list adapter
     * only the first time; later calls just notify it. Type 2 rebuilds the title strip from the
     * current list on every call and shows the first note. Every call that gets past the early
     * return adds another layout listener to titleRecycleView and llTop.
     */
    public void setAdapter(int type) {
        switch (type) {
            //单排列表，双排列表，多列表
            case 0:
            case 1:
                binding.newRecyclerviewLayout.setVisibility(View.GONE);
                binding.titleLayout.setVisibility(View.GONE);
                binding.titleRecycleView.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
                binding.newRecyclerview.setVisibility(View.GONE);
                binding.recyclerview.setVisibility(View.VISIBLE);
                // The guard is the RecyclerView's own adapter, so the adapter, decoration, footer
                // and callbacks are installed once per view; ChangeList only swaps the layout
                // manager afterwards.
                if (binding.recyclerview.getAdapter() == null) {
                    // The first fill comes straight from the database, without the to-do box row
                    // that syncDate puts in front.
                    list = StandByUntils.getInstance().selectAllAndDelete();
                    adapter = new StandByAdapter(getActivity(), list, "");
                    // With GAP_HANDLING_NONE the grid does not fill gaps by itself, so every
                    // scroll-state change calls invalidateSpanAssignments to re-lay the items and
                    // close the gaps left by rows of different heights.
                    final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    // Reads the field rather than the parameter; every caller passes the field, so
                    // the two are equal.
                    if (this.type == 0) {
                        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                manager.invalidateSpanAssignments();

                            }
                        });

                        binding.recyclerview.setLayoutManager(manager);
                    } else {
                        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    }
                    // 10 dp spacing; added inside the guard so the decoration is not stacked on
                    // later calls.
                    int py = Util.dp2px(getActivity(), 10);
                    binding.recyclerview.addItemDecoration(new SpaceItemDecoration(py));
                    binding.recyclerview.setAdapter(adapter);
                    // A cache size of 9999 keeps nearly every row's view, so scrolling back does
                    // not rebind rows.
                    binding.recyclerview.setItemViewCacheSize(9999);
                    // Puts the create-note tile at the end of the list; addFoot skips this when a
                    // footer already exists.
                    addFoot();

                    // A long press starts choose mode before anything is selected, so both flags
                    // are reset and the Topping label and icon show the set-top state before the
                    // bar appears.
                    adapter.Interface(new StandByAdapter.Interface() {
                        @Override
                        public void onLongOnclik() {
                            IsTop = false;
                            IsPrivate = false;
                            binding.Topping.setText(IsTop ? "取消置顶" : "置顶");
                            binding.setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");
                            Drawable drawable_top = activity.getResources().getDrawable(IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon);
                            // The icon is tinted white in night mode and black otherwise; SRC_IN
                            // keeps the icon's shape and replaces its color.
                            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                                drawable_top.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                            } else {
                                int color = Color.parseColor("#000000");
                                drawable_top.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                            }
                            // setCompoundDrawables uses the drawable's current bounds, unlike the
                            // WithIntrinsicBounds variant, so without this step the icon would not
                            // be drawn.
                            drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());
                            binding.Topping.setCompoundDrawables(null, drawable_top, null, null);

                            showOnLongClickView();
                        }
                    });
                    // Called with the full current selection after each change, not just the
                    // changed item.
                    adapter.InterfaceChose(new StandByAdapter.InterfaceChose() {
                        @Override
                        public void onChoseOnclik(List<StandBysBean> getlist) {
                            if (!getlist.isEmpty()) {
                                // IsTop ends true only when no selected note has top "off"; the
                                // first "off" sets it false and stops. Tops [on, on, off] give
                                // true, true, then false.
                                for (StandBysBean bean : getlist) {
                                    if (bean.getTop().equals("off")) {
                                        IsTop = false;
                                        break;
                                    } else {
                                        IsTop = true;
                                    }
                                }
                                // Privacy counts only an exact "on"; a null or any other value
                                // makes the whole selection non-private.
                                for (StandBysBean bean : getlist) {
                                    if (!"on".equals(bean.getPrivacy())) {
                                        IsPrivate = false;
                                        break;
                                    } else {
                                        IsPrivate = true;
                                    }
                                }
                                // Replaces the previous snapshot, so choseList always equals the
                                // last selection the adapter reported.
                                if (!choseList.isEmpty()) {
                                    choseList.clear();
                                }
                                choseList.addAll(getlist);

                            } else {
                                // An empty selection resets both flags, so the bar again offers
                                // setting top and privacy.
                                IsTop = false;
                                IsPrivate = false;
                                if (!choseList.isEmpty()) {
                                    choseList.clear();
                                }
                            }
                            binding.Topping.setText(IsTop ? "取消置顶" : "置顶");
                            binding.setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");
                            Drawable drawable_top = activity.getResources().getDrawable(IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon);
                            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                                drawable_top.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                            } else {
                                int color = Color.parseColor("#000000");
                                drawable_top.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                            }
                            drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());
                            binding.Topping.setCompoundDrawables(null, drawable_top, null, null);
                            // The count label uses the reported selection size, which matches
                            // choseList.
                            binding.tvChoseNum.setText("已选择" + getlist.size() + "项");
                        }

                    });
                }
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // Type 2 layout: the strip adapter is rebuilt from the current list on every call,
                // so the chips match whatever syncDate loaded last.
                binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
                binding.titleLayout.setVisibility(View.VISIBLE);
                binding.titleRecycleView.setVisibility(View.VISIBLE);
                binding.add.setVisibility(View.VISIBLE);
                binding.newRecyclerview.setVisibility(View.VISIBLE);
                binding.recyclerview.setVisibility(View.GONE);
                classAdapter = new ClassAdapter(activity, ConversionBean.StandBysBeanConversion(list));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.titleRecycleView.setLayoutManager(linearLayoutManager);

                //关闭局部刷新动画（避免条目过大闪动）
                RecyclerView.ItemAnimator itemAnimator = binding.titleRecycleView.getItemAnimator();
                itemAnimator.setChangeDuration(0);
                // Keeps up to 50 title chips cached.
                binding.titleRecycleView.setItemViewCacheSize(50);
                binding.titleRecycleView.setAdapter(classAdapter);
                classAdapter.Interface(new ClassAdapter.Interface() {
                    @Override
                    public void onCheckBean(String getNoid) {
                        ShowNote(getNoid);

                    }
                });
                // With no notes, the strip and add button are hidden and the method returns before
                // the listener registration at its end.
                if (classAdapter.getDataList().size() == 0) {
                    binding.titleRecycleView.setVisibility(View.GONE);
                    binding.add.setVisibility(View.GONE);
                    return;
                } else {
                    binding.add.setVisibility(View.VISIBLE);
                    binding.titleRecycleView.setVisibility(View.VISIBLE);
                    binding.titleRecycleView.scrollToPosition(0);
                    // Always true inside this branch, so the first chip is the one selected.
                    if (classAdapter.getDataList().size() > 0)
                        classAdapter.setClassid(classAdapter.getDataList().get(0).getNote_id());
                    else
                        classAdapter.setClassid("");
                    // Uses noteModel's team id; assignViews sets noteModel through
                    // updateFolderView before the first setAdapter call.
                    ChildBeanlist = StandByChildUntils.getInstance().selectNoteIdDelete(noteModel.getTeam_id(), classAdapter.getDataList().get(0).getNote_id());

                    // The item adapter is built with the first note's theme; ShowNote two lines
                    // later reuses it and refills it for the same note, setting title, colors and
                    // lock state.
                    ThemeBean themeBean=ThemeUntil.getTheme(activity,classAdapter.getDataList().get(0));
                    todoNewAdapter = new TodoNewAdapter(activity, ConversionBean.getTodoList(ChildBeanlist,themeBean),themeBean,"");
                    binding.newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    binding.newRecyclerview.setAdapter(todoNewAdapter);
                    binding.newRecyclerview.setItemViewCacheSize(9999);
                    todoNewAdapter.showEmptyView(true);
                    ShowNote(classAdapter.getDataList().get(0).getNote_id());
                    // Topping an item changes the order, so the whole view reloads.
                    todoNewAdapter.InterfaceTop(new TodoNewAdapter.InterfaceTop() {
                        @Override
                        public void onTopOnclik() {
                            syncDate();
                        }
                    });
                    // Marking an item done while automatic sorting is on starts a debounce:
                    // earlier pending messages are dropped and a reload is sent 1000 ms later.
                    // Taps at 0, 400 and 900 ms cause a single reload at 1900 ms.
                    // removeCallbacksAndMessages(null) also drops any other pending message on
                    // this handler.
                    todoNewAdapter.Interface(new TodoNewAdapter.Interface() {
                        @Override
                        public void onDoneonClick() {
                            Message msg = new Message();
                            msg.what = 0;
                            //1000默认为1秒，根据需求而定
                            //先删除前一次的消息
                            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                                handler.removeCallbacksAndMessages(null);
                                handler.sendMessageDelayed(msg, 1000);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
        binding.titleRecycleView.addOnLayoutChangeListener(Layoutlistener);
        // On each layout pass of llTop while the fragment is visible, an event is posted reporting
        // whether the search bar or the bulk-choose bar is showing.
        binding.llTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isHidden) {
                    Event event = new Event();
                    event.setWhat("ToDoLong");
                    if (binding.llSearch.getVisibility() == View.VISIBLE || binding.llLongChose.getVisibility() == View.VISIBLE) {
                        event.setBooleanData(true);
                    } else {
                        event.setBooleanData(false);
                    }
                    EventBus.getDefault().post(event);
                }
            }
        });

    }

    /**
     * 进入长按选择事件
     */
    private void showOnLongClickView() {
        // Switches to the bulk-choose bar, hiding the header, search bar and add button.
        binding.moreChoseLayout.setVisibility(View.VISIBLE);
        binding.add.setVisibility(View.GONE);
        // Pull-to-refresh is off during selection so a reload cannot replace the rows being
        // chosen; exitMoreChose turns it back on.
        binding.refreshLayout.setEnableRefresh(false);
        binding.llSearch.setVisibility(View.GONE);
        binding.rlMainLayout.setVisibility(View.GONE);
        binding.llLongChose.setVisibility(View.VISIBLE);
        // Move and Delete appear only when the user's role in the current team allows changes; for
        // personal notes the result comes from judgeRoleCanOperate as well.
        if (NoteJudgeUtils.judgeRoleCanOperate(noteModel.getTeam_id())) {
            binding.tvMoveTo.setVisibility(View.VISIBLE);
            binding.Delete.setVisibility(View.VISIBLE);
        } else {
            binding.tvMoveTo.setVisibility(View.GONE);
            binding.Delete.setVisibility(View.GONE);
        }
        // Team notes cannot be made private, so the privacy action is hidden for a team selection.
        if (NoteJudgeUtils.isTeam(noteModel.getTeam_id())) {
            binding.setPrivate.setVisibility(View.GONE);
        } else {
            binding.setPrivate.setVisibility(View.VISIBLE);
        }
    }

    View.OnLayoutChangeListener Layoutlistener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }
    };

    /**
     * Loaded in assignViews; hide is played when leaving search.
     */
    Animation show, hide;

    /**
     * Every action added here must also be handled in onReceive. The receiver is registered on the
     * host activity and unregistered in onDestroyView.
     */
    public void registerReceiver() {
        IntentFilter it = new IntentFilter();
        it.addAction(CHANGE_LIST);
        it.addAction(START_SEARCH);
        it.addAction(SEARCHING);
        it.addAction(PRIVATE_CHANGE);
        it.addAction(SEARCH_COMPLETES);
        it.addAction(CHANGE_DATE);
        it.addAction(JOIN_TEAM);
        it.addAction(DELETE_TEAM);
        it.addAction(CREATE_NOTE);
        it.addAction(UPDATE_NOTE);
        it.addAction(MainActivity.LAODIMG_NOTE);
        it.addAction(MainActivity.EXIT_APP);

        // Registered on the activity, not the fragment, so the same activity must unregister it,
        // as onDestroyView does.
        Util.registerReceiver(getActivity(), receiver, it);
    }

    /**
     * Undoes both registrations from onViewCreated. Without this, a recreated view would register
     * a second time and old callbacks would reach a destroyed binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Hidden state also controls the llTop layout event and the reload after a sync. When shown
     * again outside search, the list reloads and the status bar is recolored.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 不在最前端显示 相当于调用了onPause();
        isHidden = hidden;
        // Skipped during search so the current results are not replaced by the full list.
        if (!hidden) {
            if (!search) {
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * On Lollipop and later the window draws the status bar background; it is set to white and the
     * icon color comes from the theme.
     */
    public void ShowOnPauseStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, null));
        }
    }

    //刷新数据
    public void syncDate() {
        // Team resolution: an empty team id or the FolderKeyUtils.user marker means personal
        // notes, giving teamBean null and team id "". A team whose row is missing locally also
        // gives team id "". The list is then rebuilt from a search or from all notes and handed to
        // notifyRecycleViewData.
        String getteamId = "";
        noteModel = ModelHelper.getInstance().getNoteModel();
        if (!StringUtils.isNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            getteamId = teamBean != null ? teamBean.getTeam_id() : "";
        } else {
            UserMessageHelper.getInstance().getUserMessageBean();
            teamBean = null;
            getteamId = "";
        }
        // list is emptied here and emptied again in notifyRecycleViewData, so the rows are
        // replaced even when the search answers through a callback.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.isEmpty()) {
            list.clear();
        }
        // The anonymous callback below can only capture an effectively final local, so the team id
        // is copied first.
        String finalTeam_id = getteamId;
        // In search mode the add controls stay hidden; with an empty keyword the view gets an
        // empty list.
        if (search) {
            binding.ivAddClass.setVisibility(View.GONE);
            binding.add.setVisibility(View.GONE);
            if (!StringUtils.isNull(KeyWord)) {
                // Search results may begin with the to-do box row when the callback's flag asks
                // for it; the remaining matches follow in callback order.
                StandByUntils.getInstance().getSearch(KeyWord, noteModel, new StandByUntils.SearchCallBack() {
                    @Override
                    public void onFinished(List<StandBysBean> mlist, boolean IsShowTodo) {
                        List<StandBysBean> TmepList = new ArrayList<>();
                        if (IsShowTodo) {
                            StandBysBean TodoBean = NoteJudgeUtils.getTodoBoxBean(finalTeam_id);
                            TmepList.add(TodoBean);
                        }
                        TmepList.addAll(mlist);
                        notifyRecycleViewData(KeyWord, TmepList);
                    }
                });
            } else {
                notifyRecycleViewData("", new ArrayList<>());
            }

        } else {
            // The add controls belong only to the title-strip layout.
            if (type == 2) {
                binding.ivAddClass.setVisibility(View.VISIBLE);
                binding.add.setVisibility(View.VISIBLE);
            } else {
                binding.ivAddClass.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
            }
            List<StandBysBean> tempList = new ArrayList<>();
            List<StandBysBean> realList = StandByUntils.getInstance().selectAllAndDelete();
            // The box row is shown only with no folder or the default folder and when hide_box is
            // off. Folder "" shows it, a folder id containing default_folder_setting shows it, any
            // other folder hides it, and hide_box true hides it everywhere.
            if ((StringUtils.isNull(noteModel.getFolder_id()) || noteModel.getFolder_id().contains("default_folder_setting")) && !SPUtil.getBoolean(KeyUtil.hide_box)) {
                // The box row is stored with an empty note id under the resolved team; it is
                // skipped when absent.
                StandBysBean TodoBean = StandByUntils.getInstance().selectNoteId("", getteamId);
                if (TodoBean != null)
                    tempList.add(TodoBean);
            }
            tempList.addAll(realList);
            notifyRecycleViewData("", tempList);
        }

    }

    private void notifyRecycleViewData(String s, List<StandBysBean> newlist) {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.addAll(newlist);
        // Type 2 may be reached before its adapter exists, for example right after ChangeList
        // switches to it, so setAdapter builds it first.
        if (type == 2) {
            if (classAdapter == null) {
                setAdapter(type);
            }
            String getID = "";
            // Util.isLocal serves throughout as the test for a missing id, so an empty pending id
            // falls back to the current selection.
            if (classAdapter != null) {
                if (!Util.isLocal(EventRollNote)) {
                    getID = EventRollNote;
                } else {
                    if (!Util.isLocal(classAdapter.getClassid()))
                        getID = classAdapter.getClassid();
                    else {
                        getID = "";
                    }
                }
            }
            // Chips are refilled in place from the new rows converted to MoveBean.
            if (classAdapter.getDataList().size() > 0) {
                classAdapter.getDataList().clear();
            }
            classAdapter.getDataList().addAll(ConversionBean.StandBysBeanConversion(list));

            if (classAdapter.getDataList().size() > 0) {
                binding.none.setVisibility(View.GONE);
                binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
                // No usable id falls back to the first chip.
                if (Util.isLocal(getID)) {
                    getID = classAdapter.getDataList().get(0).getNote_id();
                }
                // An id that is not found leaves index at 0, the same as a match at position 0, so
                // both cases select the first chip. With chips [a, b, c], id c gives index 2 and
                // selects c, while id z gives index 0 and selects a.
                int index = 0;
                for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                    MoveBean bean = classAdapter.getDataList().get(i);
                    if (!getID.equals(bean.getNote_id())) continue;
                    index = i;
                    break;
                }
                // The strip scrolls so the chosen chip is visible.
                binding.titleRecycleView.scrollToPosition(index);
                classAdapter.setClassid(index == 0 ? classAdapter.getDataList().get(0).getNote_id() : getID);
                binding.add.setVisibility(View.VISIBLE);
                ShowNote(index == 0 ? classAdapter.getDataList().get(0).getNote_id() : getID);
                binding.titleRecycleView.setVisibility(View.VISIBLE);
                // The pending id is used once and then cleared; with an empty list it stays set
                // for the next load.
                EventRollNote = "";
            } else {
                binding.titleRecycleView.setVisibility(View.GONE);
                binding.none.setVisibility(View.VISIBLE);
                binding.newRecyclerviewLayout.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
            }
            binding.titleRecycleView.addOnLayoutChangeListener(Layoutlistener);
            ChangeAddClass();
        } else {
            // The grid/list adapter gets the keyword ("" outside search) and the row count.
            adapter.SetSearchKey(s, list.size());
        }
        // The header title is refreshed after every data push, since a reload may follow a folder
        // or team change.
        updateFolderView();
    }

    /**
     * Sets the header title and which header controls show, from a clone of the live model. The
     * default title stays when no folder or team row is found.
     */
    private void updateFolderView() {
        noteModel = ModelHelper.getInstance().getNoteModel().clone();
        String teamName = "全部";
        // Personal selection: the type switch shows only when no folder is picked, and the title
        // is the personal label, the user's default folder name, the private label, or the
        // folder's name.
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            binding.trb.setVisibility(View.GONE);
            if (!StringUtils.isNull(noteModel.getFolder_id())) {
                binding.tvChangeToDoType.setVisibility(View.GONE);
            } else {
                binding.tvChangeToDoType.setVisibility(View.VISIBLE);
            }
            // With no folder the title is the personal label from FolderKeyUtils.user_param.
            if (StringUtils.isNull(noteModel.getFolder_id())) {
                teamName = FolderKeyUtils.user_param;
            } else {
                if (noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    teamName = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean().getFolder_name();
                } else {
                    if (FolderKeyUtils.privacy.equals(noteModel.getFolder_id())) {
                        teamName = "私密";
                    } else {
                        FolderBean bean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                        if (bean != null) {
                            teamName = bean.getFolder_name();
                        }
                    }
                }
            }
        } else {
            // Team selection: free-role users see trb; other users get the same folder-dependent
            // type switch as personal notes.
            if (RoleCheckUtil.isFree()) {
                binding.trb.setVisibility(View.VISIBLE);
            } else {
                binding.trb.setVisibility(View.GONE);
                if (!StringUtils.isNull(noteModel.getFolder_id())) {
                    binding.tvChangeToDoType.setVisibility(View.GONE);
                } else {
                    binding.tvChangeToDoType.setVisibility(View.VISIBLE);
                }
            }
            // A team missing locally keeps the default title.
            ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (bean != null) {
                // Team title: no folder gives the team name; a regular folder gives its name if
                // found; the default folder gives the team's default folder name.
                if (StringUtils.isNull(noteModel.getFolder_id())) {
                    teamName = bean.getTeam_name();
                } else {
                    if (!StringUtils.isNull(noteModel.getFolder_id()) && !noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                        if (folderBean != null) {
                            teamName = folderBean.getFolder_name();
                        }
                    } else {
                        teamName = bean.getDefault_folder_setting_bean().getFolder_name();
                    }
                }
            }
        }
        // The title is shown in tvNoteMenu, whose click asks the host to show the account panel.
        binding.tvNoteMenu.setText(teamName);
    }

    /**
     * Reacts to the actions set up in registerReceiver. Each action is checked with its own if,
     * and an intent carries one action, so at most one branch runs.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction is dereferenced directly; every registered intent carries an action
            // because the filter matches on it.
            String action = intent.getAction();
            if (action.equals(CHANGE_LIST)) {
                ChangeList();
            }
            // The keyword goes to search(), which matches item content directly rather than
            // through syncDate.
            if (action.equals(SEARCHING)) {
                String newxt = intent.getStringExtra("keyword");
                KeyWord = newxt;
                search(KeyWord);
                binding.ivAddClass.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
            }
            // Ends search: the keyword is cleared, the footer removed by START_SEARCH is added
            // back unless choose mode is on, and the full list reloads.
            if (action.equals(SEARCH_COMPLETES)) {
                KeyWord = "";
                search = false;
                // In type 2 the grid/list adapter may not exist, so the adapter is read only
                // outside type 2.
                if (type != 2) {
                    if (!adapter.getChoseMode()) {
                        addFoot();
                    }
                    binding.ivAddClass.setVisibility(View.GONE);
                    binding.add.setVisibility(View.GONE);
                } else {
                    binding.ivAddClass.setVisibility(View.VISIBLE);
                    binding.add.setVisibility(View.VISIBLE);
                }
                // Reloads with search now false, so every note is listed again.
                syncDate();
            }
            // Note updates cause a reload only with automatic sorting on, using the same
            // one-second debounce as item done clicks.
            if (action.equals(UPDATE_NOTE)) {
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
            // Entering search empties the view before any keyword arrives: type 2 clears chips and
            // selection, the other types clear rows and remove the footer.
            if (action.equals(START_SEARCH)) {
                search = true;
                // Type 2 branch reads classAdapter, which exists once that layout has been used.
                if (type == 2) {
                    if (classAdapter.getDataList().size() > 0)
                        classAdapter.getDataList().clear();
                    binding.ivAddClass.setVisibility(View.GONE);
                    binding.add.setVisibility(View.GONE);
                    classAdapter.setClassid("");
                } else {
                    list.clear();
                    adapter.remveFoot();
                    adapter.notifyDataSetChanged();
                }
            }
            // Type 2 reloads so ShowNote recomputes the lock overlay; the grid/list only rebinds
            // its rows.
            if (action.equals(PRIVATE_CHANGE)) {
                if (type == 2) {
                    syncDate();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            // A removed team invalidates rows; during search the current query runs again instead
            // of listing every note.
            if (action.equals(DELETE_TEAM)) {
                if (!search) {
                    syncDate();
                } else {
                    search(KeyWord);
                }

            }
            // A finished create or upload removes both the new and the replaced id from the
            // loading set, which lifts the uploading block in onClick for those notes.
            if (action.equals(CREATE_NOTE)) {
                String id = intent.getStringExtra("id");
                String oldNote = intent.getStringExtra("OldNote");
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(oldNote);
                LoadNoteId = "";
                syncDate();
            }

            // Marks a note as loading; while its id is in LoadNoteShowUtil, opening or adding to
            // it is refused with a toast.
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                LoadNoteId = intent.getStringExtra("id");
                LoadNoteShowUtil.AddString(LoadNoteId);
            }
            // Choose mode is closed when the app exits.
            if (action.equals(MainActivity.EXIT_APP)) {
                // 如果是多选状态则关闭多选
                if (getChoseMode()) {
                    exitMoreChose();
                }
            }
        }
    };

    /**
     * Runs on the thread that created the fragment. what 0 and 3 reload, 1 shows a delete toast
     * and reloads, 2 shows msg.obj as a toast.
     */
    Handler handler = new Handler(new Handler.Callback() {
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
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    private boolean isHidden = false;

    /**
     * Searches item content. Each matching item's parent note is added once, in first-match order;
     * items from notes A, A and B give [A, B]. A parent note missing from the database is skipped.
     */
    public void search(String keyWord) {
        KeyWord = keyWord;
        // Type 2 keeps the current chip selected when it is still in the results, otherwise it
        // picks the first result.
        if (type == 2) {
            if (!list.isEmpty()) {
                list.clear();
            }
            // The lookup ignores the current team; each note is fetched with the team id stored on
            // its matching item.
            List<StandBysChildBean> childBeans = StandByChildUntils.getInstance().selectContent(keyWord);
            for (StandBysChildBean childBean : childBeans) {
                boolean yes = isExist(childBean.getNote_id(), list);
                if (!yes) {
                    StandBysBean bean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id());
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
            // The current chip id is kept only when one is set.
            String getId = "";
            if (classAdapter != null && !Util.isLocal(classAdapter.getClassid())) {
                getId = classAdapter.getClassid();
            }
            if (classAdapter.getDataList().size() > 0) {
                classAdapter.getDataList().clear();
            }
            classAdapter.getDataList().addAll(ConversionBean.StandBysBeanConversion(list));
            if (classAdapter.getDataList().size() > 0) {
                binding.none.setVisibility(View.GONE);
                binding.titleRecycleView.setVisibility(View.VISIBLE);
                binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
                if (Util.isLocal(getId)) {
                    getId = classAdapter.getDataList().get(0).getNote_id();
                }
                // A chip id that has dropped out of the results falls back to the first result.
                if (!isExist(getId, list)) {
                    getId = classAdapter.getDataList().get(0).getNote_id();
                }
                classAdapter.setClassid(getId);
                ShowNote(getId);
            } else {
                binding.none.setVisibility(View.VISIBLE);
                binding.titleRecycleView.setVisibility(View.GONE);
                binding.newRecyclerviewLayout.setVisibility(View.GONE);
                binding.titleLayout.setVisibility(View.VISIBLE);
                classAdapter.notifyDataSetChanged();
            }

        } else {
            // Grid/list branch: same content match and dedup as type 2.
            if (!list.isEmpty()) {
                list.clear();
            }
            List<StandBysChildBean> childBeans = StandByChildUntils.getInstance().selectContent(keyWord);
            for (StandBysChildBean childBean : childBeans) {
                boolean yes = isExist(childBean.getNote_id(), list);
                if (!yes) {
                    StandBysBean bean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id());
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
            // An empty keyword always gives an empty result, whatever the content query returned.
            if (TextUtils.isEmpty(keyWord)) {
                if (!list.isEmpty()) {
                    list.clear();
                }
            }
            adapter.SetSearchKey(keyWord, list.size());
        }
    }

    /**
     * Linear scan by note id, so deduping n matches costs up to n·n comparisons. get_noteid must
     * not be null.
     */
    private boolean isExist(String get_noteid, List<StandBysBean> list) {
        if (list.isEmpty()) {
            return false;
        }
        for (StandBysBean bean : list) {
            if (get_noteid.equals(bean.getNote_id())) {
                return true;
            }
        }
        return false;
    }

    //发送刷新数据广播
    public static void sendChanglistBroadcast(Activity act) {

        // All these senders use plain action intents matched by the filter in registerReceiver;
        // calling them before a fragment view exists reaches no receiver.
        act.sendBroadcast(new Intent(CHANGE_LIST));
    }

    //发送开启搜索模式广播
    public static void sendStartSearchBroadcast(Activity act) {

        act.sendBroadcast(new Intent(START_SEARCH));
    }

    //发送搜索文字广播
    public static void sendSearchingBroadcast(Activity act, String key) {
        Intent intent = new Intent(SEARCHING);
        intent.putExtra("keyword", key);
        act.sendBroadcast(intent);
    }

    //通知界面返回正常列表
    public static void sendSearchCompletesBroadcast(Activity act) {

        act.sendBroadcast(new Intent(SEARCH_COMPLETES));
    }

    //发送数据变动广播
    public static void sendChangDateBroadcast(Activity act) {
        // Sends UPDATE_NOTE, not CHANGE_DATE; the receiver turns it into the debounced reload.
        act.sendBroadcast(new Intent(UPDATE_NOTE));
    }

    //加入了新的团队时的广播
    public static void sendJoinTeamBroadcast(Activity act) {

        act.sendBroadcast(new Intent(JOIN_TEAM));
    }

    //改变列表样式
    private void ChangeList() {
        // Reapplies the layout for the current type. Types 0 and 1 build the adapter on first use;
        // otherwise only the layout manager is swapped, so the adapter and its rows stay. Type 2
        // only switches visibility, and syncDate builds its strip through notifyRecycleViewData.
        switch (type) {
            case 0:
            case 1:
                binding.newRecyclerviewLayout.setVisibility(View.GONE);
                binding.titleLayout.setVisibility(View.GONE);
                binding.titleRecycleView.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
                binding.newRecyclerview.setVisibility(View.GONE);
                binding.recyclerview.setVisibility(View.VISIBLE);
                binding.ivAddClass.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
                // With no adapter yet, setAdapter builds it together with its layout manager.
                if (adapter == null) {
                    setAdapter(type);
                } else {
                    // A fresh manager is made on every switch; type 0 also adds another scroll
                    // listener that keeps the grid free of gaps.
                    final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    if (type == 0) {
                        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                manager.invalidateSpanAssignments();
                            }
                        });

                        binding.recyclerview.setLayoutManager(manager);
                    } else {
                        binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    }


                }
                // Reload after switching so rows and footer match the new layout.
                syncDate();
                break;
            // syncDate leads to notifyRecycleViewData, which creates the strip adapter if this
            // layout has not been used before.
            case 2:
                binding.ivAddClass.setVisibility(View.VISIBLE);
                binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
                binding.titleLayout.setVisibility(View.VISIBLE);
                binding.titleRecycleView.setVisibility(View.VISIBLE);
                binding.add.setVisibility(View.VISIBLE);
                binding.newRecyclerview.setVisibility(View.VISIBLE);
                binding.recyclerview.setVisibility(View.GONE);
                // Loads rows and selects a chip for the strip.
                syncDate();
                break;
            default:
                break;
        }
    }

    /**
     * 删除选择的便签弹窗
     */
    public void showDialog() {
        // Asks for confirmation before a bulk delete; per the dialog text the notes can be
        // restored from the recycle bin.
        final CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is copied into a raw List because the helper takes List<Object>;
                // the copy also keeps the request apart from later changes to choseList.
                final List mList = new ArrayList<>();
                mList.addAll(choseList);
                // A false isSuccess still counts as done on the device and only changes the toast;
                // success and error both leave choose mode and reload.
                NoteOperationHelper.getInstance().notes_delete(noteModel.getTeam_id(), "todo_note", mList, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> list, boolean isSuccess) {
                        // Toasts appear only when the app's operate-toast setting is on; errors
                        // are always shown.
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (isSuccess) {
                                ToastUtil.show("删除成功");
                            } else {
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        exitMoreChose();
                        syncDate();
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtil.show(errMsg);
                        exitMoreChose();
                        syncDate();
                    }
                });
                // The dialog closes as soon as the delete starts, without waiting for the
                // callback.
                if (mdialog.isShowing())
                    mdialog.dismiss();
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing())
                    mdialog.dismiss();

            }
        });
        // The attributes are read and written back unchanged; the visible effect comes from the
        // centering gravity and wrap-content size.
        Window dialogWindow = mdialog.getWindow();

        WindowManager.LayoutParams params = dialogWindow.getAttributes();//获取窗口的属性。

        dialogWindow.setGravity(Gravity.CENTER); //设置dialog显示的位置为居中
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialogWindow.setAttributes(params);
        mdialog.show();
    }

    /**
     * Asks for the privacy password before clearing the private flag on the selected notes. The
     * lock-all row is hidden here, and a correct password goes straight to LockPrivateNote.
     */
    public void showUnLickDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button cancel = (Button) view.findViewById(R.id.btn_cancel_high_opion);
        Button ok = (Button) view.findViewById(R.id.btn_agree_high_opion);
        final TextView forgetPassword = (TextView) view.findViewById(R.id.ForgetThePassword);
        final ImageView showPwd = (ImageView) view.findViewById(R.id.showPwd);
        final CheckBox CbLockAll = (CheckBox) view.findViewById(R.id.CbLockAll);
        final LinearLayout edLayout = (LinearLayout) view.findViewById(R.id.edLayout);
        RelativeLayout CbLockAllLayout = (RelativeLayout) view.findViewById(R.id.CbLockAllLayout);
        final EditText contentText = (EditText) view.findViewById(R.id.etPwd);
        final TextView date = (TextView) view.findViewById(R.id.unlockNote);
        // A one-element array lets the listener flip the show-password state, since a captured
        // local must be effectively final.
        final boolean[] setStatus = {false};
        // Focus and the keyboard wait 150 ms so the dialog window is already showing when the
        // keyboard is forced open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //让EditText获取焦点
                contentText.requestFocus();
                //强制弹出软键盘：
                SystemUtil.showKeyboard(activity, contentText);
            }
        }, 150);
        CbLockAllLayout.setVisibility(View.GONE);
        // Each tap toggles between hidden and plain password text and moves the cursor to the end,
        // since changing the transformation method resets the selection.
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setStatus[0]) {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    contentText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length());
                } else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));
                    contentText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length());
                }
                setStatus[0] = !setStatus[0];
            }
        });
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                return;
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry only shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                // The check is MD5 of the typed password, followed by the decrypted stored salt,
                // all hashed again with MD5 and compared with the decrypted stored password. A
                // typed password and the salt must both be non-null for the concatenation to
                // match.
                String SaltPassword = MD5Utils.getMD5(contentText.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                String encrypt = MD5Utils.getMD5(SaltPassword);
                // A mismatch keeps the dialog open, shakes the input and shows an error line; a
                // match applies the privacy change and closes the dialog.
                if (encrypt.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    //解锁
                    LockPrivateNote();
                    dialog.dismiss();

                } else {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    edLayout.startAnimation(shake);//播放一个抖动的动画
                    date.setText("密码错误，请重新输入");
                }
            }
        });
        dialog.show();
        // The width is five sixths of the screen using integer math: 1080 px gives 1080/6*5 = 900,
        // and 1000 px gives 166*5 = 830.
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Toggles privacy for the selection despite the name: when the selection is entirely private,
     * privacy is set to "off", otherwise to "on".
     */
    private void LockPrivateNote() {
        // Depends on IsPrivate from the last onChoseOnclik, so the selection must not change
        // between choosing the action and this call.
        final String privacy = IsPrivate ? "off" : "on";
        //加锁
        List mList = new ArrayList<>(choseList);
        NoteOperationHelper.getInstance().notes_modify_privacy(noteModel.getTeam_id(), "todo_note", privacy, mList, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> list, boolean isSuccess) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isSuccess) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                exitMoreChose();
                syncDate();
            }

            @Override
            public void onError(String errMsg) {
                ToastUtil.show(errMsg);
                exitMoreChose();
                syncDate();
            }
        });
    }

    /**
     * Leaves choose mode. It reads the grid/list adapter directly, so it needs that adapter to
     * exist; getChoseMode is the null-checked way to ask first.
     */
    public void exitMoreChose() {
        adapter.setChoseMode(false);
        binding.refreshLayout.setEnableRefresh(true);
        binding.moreChoseLayout.setVisibility(View.GONE);
        // The footer comes back only outside search, matching START_SEARCH removing it.
        if (!search) {
            addFoot();
        }
        if (search) {
            binding.rlMainLayout.setVisibility(View.GONE);
            binding.llSearch.setVisibility(View.VISIBLE);
            binding.llLongChose.setVisibility(View.GONE);
        } else {
            binding.rlMainLayout.setVisibility(View.VISIBLE);
            binding.llSearch.setVisibility(View.GONE);
            binding.llLongChose.setVisibility(View.GONE);
        }

    }

    //判断是否已经解锁
    private boolean isUnLockExist(String noteId) {
        // "all" in this list marks every private note as unlocked; the setPrivate case checks it
        // before looking at single ids.
        List<String> list = PrivacyShowUtil.getInstance();
        for (String s : list) {
            if (noteId.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each edit stores the keyword and reloads; syncDate uses KeyWord only while search is true.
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
            // Runs on every character, so a typed query triggers one reload per edit.
            KeyWord = s.toString();
            syncDate();
            binding.ivAddClass.setVisibility(View.GONE);
            binding.add.setVisibility(View.GONE);
        }
    };

    /**
     * Adds the create-note footer only when the adapter exists and has none, so repeated calls
     * from SEARCH_COMPLETES and exitMoreChose do not stack footers.
     */
    private void addFoot() {
        // A null adapter, as in type 2, skips the footer.
        if (adapter != null && adapter.getFootDataList().size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.add_note_layout, null);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.MainLayout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddNewToDoNote();
                }
            });
            adapter.addFooterView(view);
        }
    }

    /**
     * False when the grid/list adapter was never built, which happens when only type 2 has been
     * used.
     */
    public boolean getChoseMode() {
        if (adapter != null) {
            return adapter.getChoseMode();
        }
        return false;
    }

    /**
     * Loads one note for the type 2 panel: its items, colors, title icons and lock overlay. The id
     * must name an existing note under the resolved team, since the row is used without a null
     * check.
     */
    private void ShowNote(String NoteId) {
        Noteid = NoteId;
        String getteamId = "";
        // Team id comes from the teamBean resolved by the last syncDate, so this must run after
        // syncDate.
        if (teamBean != null && !StringUtils.isNull(teamBean.getTeam_id())) {
            getteamId = teamBean.getTeam_id();
        } else {
            getteamId = "";
        }
        // Both the note and the team id used are remembered for later panel clicks.
        StandBysBean bean = StandByUntils.getInstance().selectNoteId(NoteId, getteamId);
        TeamId = getteamId;
        if (ChildBeanlist == null) {
            ChildBeanlist = new ArrayList<>();
        }
        if (!ChildBeanlist.isEmpty()) {
            ChildBeanlist.clear();
        }
        // Search shows only matching items; otherwise all undeleted items, passed through the
        // team's done-item settings.
        if (search) {
            ChildBeanlist = StandByChildUntils.getInstance().selectContent(NoteId, KeyWord, noteModel);
        } else {
            ChildBeanlist = StandByChildUntils.getInstance().selectNoteIdDelete(bean.getTeam_id(), NoteId);
            ChildBeanlist = NoteOperationHelper.getInstance().get_update_setting_done_todo(bean.getTeam_id(), ChildBeanlist);
        }
        ThemeBean themeBean = ThemeUntil.getTheme(activity, bean);
        // Created here when setAdapter's type 2 branch has not run, for example when this is first
        // reached from search.
        if (todoNewAdapter == null) {
            todoNewAdapter = new TodoNewAdapter(activity, ConversionBean.getTodoList(ChildBeanlist, themeBean), themeBean, search ? KeyWord : "");
            todoNewAdapter.showEmptyView(true);
            binding.newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            binding.newRecyclerview.setAdapter(todoNewAdapter);
            binding.newRecyclerview.setItemViewCacheSize(9999);
            todoNewAdapter.InterfaceTop(new TodoNewAdapter.InterfaceTop() {
                @Override
                public void onTopOnclik() {
                    syncDate();
                }
            });
            todoNewAdapter.Interface(new TodoNewAdapter.Interface() {
                @Override
                public void onDoneonClick() {
                    Message msg = new Message();
                    msg.what = 0;
                    //1000默认为1秒，根据需求而定
                    //先删除前一次的消息
                    if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendMessageDelayed(msg, 1000);
                    }
                }
            });
        }
        // Items are refilled in place so the existing adapter keeps its data list object.
        if (!todoNewAdapter.getDataList().isEmpty()) {
            todoNewAdapter.getDataList().clear();
        }
        todoNewAdapter.getDataList().addAll(ConversionBean.ChangeTodoList(themeBean, todoNewAdapter.getDataList(), ChildBeanlist));
        todoNewAdapter.setColor(themeBean);
        binding.tvTitleText.setText(bean.getTitle());
        // Night mode uses fixed colors with an 8 dp corner radius; otherwise the panel and title
        // take the note theme's content, title and text colors.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.newRecyclerviewLayout.setBackground(BitmapUtil.getBgDrawable(activity.getResources().getColor(R.color.item_layout_bg), Util.dip2px(getActivity(), 8)));
            binding.tvTitleText.setTextColor(activity.getResources().getColor(R.color.black));
            binding.tvTitleText.setBackground(BitmapUtil.getTitleDrawable(activity.getResources().getColor(R.color.item_layout_bg), Util.dip2px(getActivity(), 8)));
        } else {
            binding.newRecyclerviewLayout.setBackground(BitmapUtil.getBgDrawable(Color.parseColor(themeBean.getContentcolor()), Util.dip2px(getActivity(), 8)));
            binding.tvTitleText.setBackground(BitmapUtil.getTitleDrawable(Color.parseColor(themeBean.getTitlecolor()), Util.dip2px(getActivity(), 8)));
            binding.tvTitleText.setTextColor(Color.parseColor(themeBean.getMainTextColor()));
        }
        Drawable rightDrawable = BitmapUtil.getRecoverDrawable(activity, ThemeUntil.getResource(themeBean.getEnter_details_icon(), activity));
        // Theme8 in night mode uses a fixed add icon instead of the theme's.
        if ((themeBean.getTheme().equals("theme8"))&&SPUtil.getBoolean(KeyUtil.isNight)){
            binding.add.setBackgroundResource(R.mipmap.add_icon);
        }else {
            binding.add.setBackgroundResource(ThemeUntil.getDrawResource(themeBean.getAdd_icon(), activity));
        }

        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            if (rightDrawable != null) {
                rightDrawable.setColorFilter(activity.getResources().getColor(R.color.white_text_clolor), PorterDuff.Mode.SRC_IN);
            }
        } else {
            if (rightDrawable != null) {
                rightDrawable.setColorFilter(null);
            }
        }
        todoNewAdapter.setKeyWord(KeyWord);
        // Left icon: a private note gets the lock icon when GetNoteHavePrivacy is true and the
        // unlock icon otherwise; a non-private team note gets the team icon; a personal
        // non-private note gets none.
        boolean isPrivacy = "on".equals(bean.getPrivacy());
        Drawable Leftdrawable = null;
        if (isPrivacy) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(bean)) {
                Leftdrawable = activity.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), activity));
            } else {
                Leftdrawable = activity.getResources().getDrawable(ThemeUntil.getResource(themeBean.getUnLock_icon(), activity));
            }
        } else {
            if (!TextUtils.isEmpty(bean.getTeam_id())) {
                Leftdrawable = activity.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Team_icon(), activity));
            }
        }
        // Without a left icon only the right icon is set, so the title has no empty icon slot.
        if (Leftdrawable == null) {
            binding.tvTitleText.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            // Theme8 in night mode replaces whatever left icon was chosen with a fixed white one.
            if ((themeBean.getTheme().equals("theme8")) && SPUtil.getBoolean(KeyUtil.isNight)) {
                Leftdrawable = activity.getResources().getDrawable(R.mipmap.jr_icon_white);
            }
            // Bounds are required because setCompoundDrawables does not measure the drawable.
            Leftdrawable.setBounds(0, 0, Leftdrawable.getMinimumWidth(), Leftdrawable.getMinimumHeight());
            binding.tvTitleText.setCompoundDrawables(Leftdrawable, null, rightDrawable, null);
        }

        Drawable top_draw;
        top_draw = BitmapUtil.getRecoverDrawable(activity, ThemeUntil.getResource(themeBean.getLock_icon(), getActivity()));
        binding.lock.setCompoundDrawables(null, top_draw, null, null);
        // A private note hides its items and the add button behind the lock view unless "all" or
        // its own id is in the unlocked list.
        if ("on".equals(bean.getPrivacy())) {
            if (isPrivacyExist("all") || isPrivacyExist(bean.getNote_id())) {
                binding.lock.setVisibility(View.GONE);
                binding.newRecyclerview.setVisibility(View.VISIBLE);
                binding.add.setVisibility(View.VISIBLE);
            } else {
                binding.lock.setVisibility(View.VISIBLE);
                binding.newRecyclerview.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
            }
        } else {
            binding.lock.setVisibility(View.GONE);
            binding.newRecyclerview.setVisibility(View.VISIBLE);
            binding.add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same lookup as isUnLockExist; note_id must not be null.
     */
    private boolean isPrivacyExist(String note_id) {
        List<String> mlist = PrivacyShowUtil.getInstance();
        for (String s : mlist) {
            if (note_id.equals(s)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Unlocks one note for viewing without changing its stored privacy. A correct password adds
     * the note id, or "all" when lock-all is checked, to the unlocked list and broadcasts so lists
     * redraw.
     */
    public void showUnLickDialog(String id) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button cancel = (Button) view.findViewById(R.id.btn_cancel_high_opion);
        Button ok = (Button) view.findViewById(R.id.btn_agree_high_opion);
        final TextView forgetPassword = (TextView) view.findViewById(R.id.ForgetThePassword);
        final ImageView showPwd = (ImageView) view.findViewById(R.id.showPwd);
        final CheckBox CbLockAll = (CheckBox) view.findViewById(R.id.CbLockAll);
        final LinearLayout edLayout = (LinearLayout) view.findViewById(R.id.edLayout);
        final EditText contentText = (EditText) view.findViewById(R.id.etPwd);
        final TextView date = (TextView) view.findViewById(R.id.unlockNote);
        // Holds the show-password toggle state for the listener below.
        boolean[] setStatus = {false};
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //让EditText获取焦点
                contentText.requestFocus();
                //强制弹出软键盘：
                SystemUtil.showKeyboard(activity, contentText);
            }
        }, 150);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //让EditText获取焦点
                contentText.requestFocus();
                //强制弹出软键盘：
                SystemUtil.showKeyboard(activity, contentText);
            }
        }, 150);
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setStatus[0]) {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    contentText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length());
                } else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));
                    contentText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length());
                }
                setStatus[0] = !setStatus[0];
            }
        });
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                return;
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                String SaltPassword = MD5Utils.getMD5(contentText.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                String encrypt = MD5Utils.getMD5(SaltPassword);
                if (encrypt.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    //解锁
                    if (CbLockAll.isChecked()) {
                        // Once "all" is added, every private note counts as unlocked for this
                        // session's checks.
                        PrivacyShowUtil.getInstance().add("all");
                        MainActivity.sendPrivateShowBroadcast(activity);
                    } else {
                        // The id is added only once, so repeated unlocks do not grow the list.
                        if (!isExist(id)) {
                            PrivacyShowUtil.getInstance().add(id);
                        }
                        MainActivity.sendPrivateShowBroadcast(activity);
                    }
                    // Closes only on success; a wrong password keeps the dialog open.
                    dialog.dismiss();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    edLayout.startAnimation(shake);//播放一个抖动的动画
                    date.setText("密码错误，请重新输入");
                }
            }
        });
        dialog.show();
        // Five-sixths screen width with integer division, as in the other unlock dialog.
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private boolean isExist(String id) {
        List<String> mlist = PrivacyShowUtil.getInstance();
        for (String s : mlist) {
            if (id.equals(s)) {
                return true;
            }

        }
        return false;
    }

    /**
     * A single switch on view id. Bulk actions first refuse an empty selection; several then
     * require login when a selected note is a team note or private, and check VIP role or upload
     * state before calling the helpers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibNoteAdd:
                AddNewToDoNote();
                break;
            case R.id.ibSearch:
                SearchActivity.gotoActivity(activity);
                break;
            // Opens the layout and sort menu; a chosen layout is saved and applied by broadcasting
            // CHANGE_LIST to this fragment's own receiver.
            case R.id.ibMenu:
                String Sort_Type;
                // Any stored rule other than exactly "create", including an unset one, is shown as
                // "update".
                if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) || !SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
                    Sort_Type = "update";
                } else {
                    Sort_Type = "create";
                }
                DialogUtil.ShowNoteListTypeMenu(activity, binding.ibMenu, "ToDo", Sort_Type, type, new DialogUtil.NoteShowTypeCallBack() {
                    @Override
                    public void onReturnNoteShowType(int showtype) {
                        // The saved value, the field and the broadcast must all agree; ChangeList
                        // reads the field.
                        SPUtil.putInt(KeyUtil.todo_listtype, showtype);
                        type = showtype;
                        sendChanglistBroadcast(activity);
                    }

                    @Override
                    public void onReturnNoteSortType(String sortype) {
                        SPUtil.putString(KeyUtil.Note_Sort_Rule, sortype);
                        syncDate();
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
            case R.id.tvLongChoseCancel:
                exitMoreChose();
                break;
            case R.id.tvCancl:
                exitMoreChose();
                break;
            // Topping requires login when any selected note has a team id or is private.
            case R.id.Topping:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                String privacy_note_Overall_situation = "on";
                //针对未登录时，选择列表存在私密便签或者团队便签，弹出
                if (!Util.isLogin()) {
                    boolean yes = false;
                    for (StandBysBean bean : choseList) {
                        // && binds tighter than ||, so this reads as "has a team id" or "is
                        // private".
                        if (!TextUtils.isEmpty(bean.getTeam_id()) && !bean.getTeam_id().equals("") || ("on".equals(bean.getPrivacy()))) {
                            yes = true;
                            break;
                        }
                    }
                    if (yes) {
                        Util.showLoginDialog(activity, "置顶私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // An all-topped selection is un-topped with "off"; any other selection is topped
                // with "on".
                SetNoteTop(choseList, IsTop ? "off" : privacy_note_Overall_situation);
                break;
            // Setting privacy is refused for free-role users; clearing it is not.
            case R.id.setPrivate:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // IsPrivate false means the action will set privacy.
                if (!IsPrivate) {
                    if (RoleCheckUtil.isFree()) {
                        DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                        return;
                    }
                }
                //针对未登录时，选择列表存在私密便签或者团队便签，弹出
                if (!Util.isLogin()) {
                    boolean yes = false;
                    for (StandBysBean bean : choseList) {
                        if (!TextUtils.isEmpty(bean.getTeam_id()) && !bean.getTeam_id().equals("") || ("on".equals(bean.getPrivacy()))) {
                            yes = true;
                            break;
                        }
                    }
                    if (yes) {
                        Util.showLoginDialog(activity, "设置私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // Clearing privacy needs every selected note unlocked, or "all" unlocked;
                // otherwise the password dialog appears. With selection [A, B] and only A
                // unlocked, the dialog is shown.
                if (IsPrivate) {
                    if (isUnLockExist("all")) {
                        LockPrivateNote();
                    } else {
                        // Stays true only if every selected id is unlocked.
                        boolean Isweijiesuo = true;
                        for (StandBysBean bean : choseList) {
                            if (!isUnLockExist(bean.getNote_id())) {
                                Isweijiesuo = false;
                                break;
                            }
                        }
                        if (!Isweijiesuo) {
                            showUnLickDialog();
                        } else {
                            LockPrivateNote();
                        }
                    }

                } else {
                    LockPrivateNote();
                }


                break;
            // Deleting asks for login when any selected note is a team note or private, and for an
            // unlock first when GetListHavePrivacy reports locked private notes.
            case R.id.Delete:
                boolean yes = false;
                if (!Util.isLogin()) {
                    for (StandBysBean bean : choseList) {
                        if (!TextUtils.isEmpty(bean.getTeam_id()) && !bean.getTeam_id().equals("") || ("on".equals(bean.getPrivacy()))) {
                            yes = true;
                            break;
                        }
                    }
                    if (yes) {
                        Util.showLoginDialog(activity, "删除私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // After a successful unlock the usual confirmation dialog follows.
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
            // Leaves search and re-reads the saved type, then rebuilds the layout through
            // CHANGE_LIST, since search hid parts of the type 2 layout.
            case R.id.tvCancel:
                CancelSerachMode();
                // The field is restored before the broadcast because ChangeList branches on it.
                type = SPUtil.getInt(KeyUtil.todo_listtype);
                sendChanglistBroadcast(activity);
                break;
            // Opens the note shown in the type 2 panel, identified by Noteid and TeamId from the
            // last ShowNote.
            case R.id.newRecyclerviewLayout:
                StandBysBean bean = StandByUntils.getInstance().selectNoteId(Noteid, TeamId);
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    return;
                }
                ThemeBean Detail_themeBean = ThemeUntil.getTheme(activity, bean);
                //加锁操作
                String Detail_privacy_note_Overall_situation = "on";
                // Private branch: a locked note opens the unlock dialog; an unlocked one is
                // blocked while a to-do refresh runs or the note is loading.
                if (!Util.isLocal(bean.getPrivacy()) && Detail_privacy_note_Overall_situation.equals(bean.getPrivacy())) {
                    //判断是否解锁
                    if (isPrivacyExist("all") || isPrivacyExist(bean.getNote_id())) {
                        //便签处于上传状态不能操作，防止误操作出现横插一杠的线程混乱数据混乱的问题
                        if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                            ToastUtil.show("当前便签正在上传,请稍后再来操作");
                            return;
                        }
                        //判断是否为团队便签或私密便签
                        boolean Detail_IsLock = Util.isLocal(bean.getTeam_id()) && !Detail_privacy_note_Overall_situation.equals(bean.getPrivacy());
                        // Detail_IsLock is always false here because privacy is "on", so a
                        // logged-out user always gets the login prompt for a private note.
                        if (!Detail_IsLock && !Util.isLogin()) {
                            Util.showLoginDialog(activity, "请先登录");
                            return;
                        }
                        // The activity may be finishing when this click arrives; no navigation
                        // happens then.
                        if (!activity.isFinishing())
                            StandByDetailedActivity.gotoActivity(activity, Detail_themeBean, bean.getNote_id(), bean.getTeam_id());
                    } else {
                        ///未解锁显示未解锁
                        showUnLickDialog(Noteid);
                    }
                    return;
                }
                //便签处于上传状态不能操作，防止误操作出现横插一杠的线程混乱数据混乱的问题
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    return;
                }

                // Non-private path: a team note needs login; the privacy term cannot be true here.
                boolean Deatil_isTeam = (!Util.isLocal(bean.getTeam_id()) && !Util.isLogin()) || ("on".equals(bean.getPrivacy()) && !Util.isLogin());
                if (Deatil_isTeam) {
                    Util.showLoginDialog(activity, "请先登录");
                    return;
                }
                if (!activity.isFinishing())
                    StandByDetailedActivity.gotoActivity(activity, Detail_themeBean, bean.getNote_id(), bean.getTeam_id());

                break;
            // Adds an item to the shown note, with the same not-found and uploading checks as
            // opening it.
            case R.id.add:
                StandBysBean add_bean = StandByUntils.getInstance().selectNoteId(Noteid, TeamId);
                if (add_bean == null) {
                    ToastUtil.show("该便签不存在");
                    return;
                }
                //便签处于上传状态不能操作，防止误操作出现横插一杠的线程混乱数据混乱的问题
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(add_bean.getNote_id())) {
                    ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    return;
                }
                // Login is required unless the note is personal and not private.
                boolean Islock = !(Util.isLocal(add_bean.getTeam_id()) && !"on".equals(add_bean.getPrivacy())) && !Util.isLogin();
                if (Islock) {
                    Util.showLoginDialog(activity, "请先登录");
                    return;
                }

                // The role check for creating in the team may stop here.
                if (!NoteJudgeUtils.judgeRoleCanCreate(activity, add_bean.getTeam_id())) {
                    return;
                }
                ThemeBean add_themeBean = ThemeUntil.getTheme(activity, add_bean);
                StandByDetailedActivity.gotoFastCreateActivity(activity, add_themeBean, add_bean.getNote_id(), add_bean.getTeam_id(), true);


                break;
            //添加待办
            case R.id.ivAddClass:
                // ChangeAddClass puts the drop-down icon id in the tag when the strip overflows;
                // then the button opens a menu of all notes plus an add entry instead of creating
                // a note at once.
                if (binding.ivAddClass.getTag() instanceof Integer) {
                    if (((Integer) binding.ivAddClass.getTag()) == (R.mipmap.main_quanjing_drop_down)) {
                        DialogUtil.ShowMoreNoteListMenu(activity, binding.ivAddClass, list, Noteid, new DialogUtil.ObjectCallBack() {
                            @Override
                            public void onReturn(Object object) {
                                // The add entry comes back as a string; a note comes back as its
                                // bean.
                                if (object instanceof String && object.equals("添加")) {
                                    AddNewToDoNote();
                                } else if (object instanceof StandBysBean) {
                                    StandBysBean bean = (StandBysBean) object;
                                    classAdapter.setClassid(bean.getNote_id());
                                    ShowNote(bean.getNote_id());
                                    // A note that is not found leaves index 0, so the strip
                                    // scrolls to the start.
                                    int index = 0;
                                    for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                                        MoveBean data = classAdapter.getDataList().get(i);
                                        if (!data.getNote_id().equals(bean.getNote_id())) continue;
                                        index = i;
                                        break;

                                    }
                                    if (index >= classAdapter.getDataList().size()) return;
                                    binding.titleRecycleView.scrollToPosition(index);
                                }
                            }

                            @Override
                            public void onDissMiss() {

                            }
                        });
                        return;
                    }
                }
                // Without the drop-down tag the button creates a new note.
                AddNewToDoNote();
                break;
            case R.id.tvChangeToDoType:
                NoteJudgeUtils.ShowTodoTypeDialog(getActivity(), binding.rlMainLayout, "全部待办", noteModel);
                break;

            // Hides the login banner for this session; the posted event also reaches this
            // fragment's handler, which hides the banner.
            case R.id.tvStausDelete:
                //隐藏未登录提示
                BaseApplication.getInstance().setHiddenUnLogin(true);
                // The event also lets other listeners hide their banners.
                Event eventData = new Event();
                eventData.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(eventData);
                break;
            // The header title asks the host to show the account panel.
            case R.id.tvNoteMenu:
                Event e = new Event();
                e.setWhat("ShowAccount");
                EventBus.getDefault().post(e);
                break;

            // 以下是多选事件
            case R.id.tvYinCang:
                // Hiding needs a selection and confirmation; visibility "off" moves the notes to
                // the hidden box.
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                //当前为显示，调用隐藏
                DialogUtil.showCommDialog(activity, "隐藏", "确定隐藏到便签隐藏箱吗？", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        setVisHttp(choseList, "off");
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.tvMoveTo:
                // Free-role users cannot move notes out of a team selection.
                if (StringUtils.isNotNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                // The target is picked in this dialog; the same free-role check is applied to the
                // target team.
                final NoteCopyDialog bathMoveDialog = new NoteCopyDialog(activity, true);
                bathMoveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {

                    @Override
                    public void onItemClick(final FolderBean folderBean) {
                        bathMoveDialog.dismiss();
                        if (StringUtils.isNotNull(folderBean.getTeam_id()) && !FolderKeyUtils.user.equals(folderBean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        //判断选中的便签是否有私密便签
                        if (NoteJudgeUtils.havePrivacyNotes(new ArrayList<>(choseList)) && StringUtils.isNotNull(folderBean.getTeam_id()) && !FolderKeyUtils.user.equals(folderBean.getTeam_id())) {
                            // Moving private notes into a team requires unlocking first.
                            DialogUtil.showDeleteAfterUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    onBathMoveNoteToFolder(folderBean, choseList);
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else {
                            onBathMoveNoteToFolder(folderBean, choseList);
                        }
                    }
                });
                bathMoveDialog.show();
                break;
            default:
                break;
        }

    }

    /**
     * The FolderKeyUtils.user marker is turned into "" on both sides, so a move into the same
     * folder of the same owner only leaves choose mode. Old (user, "f1") and new (user, "f1") both
     * become ("", "f1"), which is a no-op.
     */
    private void onBathMoveNoteToFolder(final FolderBean folderBean, List<StandBysBean> choseList) {
        final List mOperateObject = new ArrayList<>();
        mOperateObject.addAll(choseList);
        String newTeamId = folderBean.getTeam_id();
        String newFolderId = folderBean.getFolder_id();
        String oldTeamId = noteModel.getTeam_id();
        String oldFolderId = noteModel.getFolder_id();
        // Only the comparison uses the normalized ids; the helper gets the unmodified team id and
        // target bean.
        if (FolderKeyUtils.user.equals(newTeamId)) {
            newTeamId = "";
        }
        if (FolderKeyUtils.user.equals(oldTeamId)) {
            oldTeamId = "";
        }
        // Team and folder must both match for the no-op.
        if (newTeamId.equals(oldTeamId) && newFolderId.equals(oldFolderId)) {
            exitMoreChose();
            syncDate();
            return;
        }

        // Large done-item counts ask for confirmation before the move starts.
        MoveJudgeDoneNum(choseList, new FinishedCallBack() {
            @Override
            public void onFinished() {
                // The copy made above keeps the request apart from later changes to choseList;
                // both outcomes leave choose mode and reload.
                NoteOperationHelper.getInstance().move_notes("todo_note", noteModel.getTeam_id(), mOperateObject, folderBean, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> list, boolean isSuccess) {
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (isSuccess) {
                                ToastUtil.show("移动成功");
                            } else {
                                ToastUtil.show("本地移动成功");
                            }
                        }
                        exitMoreChose();
                        syncDate();
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtil.show(errMsg);
                        exitMoreChose();
                        syncDate();
                    }
                });
            }
        });
    }

    /**
     * Finds the largest done-item count among the selected notes and asks before continuing when
     * it is above 500. Counts 120 and 640 give 640 and show the dialog; exactly 500 continues at
     * once. Cancelling leaves choose mode on.
     */
    private void MoveJudgeDoneNum(List<StandBysBean> choseList, final FinishedCallBack callBack) {
        // Starts at 0, so an empty selection continues without a dialog.
        int Max = 0;
        for (StandBysBean standBysBean : choseList) {
            List<StandBysChildBean> item_list = StandByChildUntils.getInstance().selectDoneChunks(standBysBean.getNote_id());
            if (item_list.size() > Max) {
                Max = item_list.size();
            }
        }
        // The threshold is strict: only counts above 500 show the dialog.
        if (Max > 500) {
            MoveTodoNoteTipsDialog moveTodoNoteTipsDialog = new MoveTodoNoteTipsDialog(activity, false);
            moveTodoNoteTipsDialog.setOnMoveToOperationListener(new MoveTodoNoteTipsDialog.OnTeamOperationListener() {
                @Override
                public void onContinue() {
                    callBack.onFinished();
                }

                @Override
                public void onCancel() {

                }
            });
            moveTodoNoteTipsDialog.show();
        } else {
            callBack.onFinished();
        }
    }

    //创建新的便签
    private void AddNewToDoNote() {
        // Free-role users who already have 10 or more notes cannot create a new one.
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10L) {
            DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_copy_or_move_note_string));
            return;
        }
        // Free-role users also cannot create inside a team.
        if (StringUtils.isNotNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id()) && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_join_team_title_string));
            return;
        }
        // The note id and the optional time title both come from the current time.
        String time = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        final StandBysBean standBysBean = new StandBysBean();
        standBysBean.setServer_id("");
        // The note id is the current millisecond time.
        standBysBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        standBysBean.setTop("off");
        standBysBean.setTop_at(0);
        standBysBean.setPrivacy("off");
        standBysBean.setTheme(StringUtils.getThemeString());
        standBysBean.setStandbyString1("Middle");
        standBysBean.setDelete_at(0);
        standBysBean.setVisibility("on");
        standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        standBysBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        standBysBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        // TitleIsNow selects a time title instead of the default one.
        standBysBean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? time : StringUtils.getTitleString());
        String teamId = "";
        // The user marker and an empty team both mean a personal note.
        if (!FolderKeyUtils.user.equals(noteModel.getTeam_id()) && !StringUtils.isNull(noteModel.getTeam_id())) {
            teamId = noteModel.getTeam_id();
        }
        // A team note needs the team to exist locally; the note gets the team id and the user's
        // team role. A personal note gets the user id instead.
        if (!StringUtils.isNull(teamId)) {
            ContactManagementBean contactManagementBea = ContactManagementUtils.getInstance().selectTeamId(teamId);
            if (contactManagementBea == null) {
                ToastUtil.show("该团队不存在");
                return;
            } else {
                standBysBean.setTeam_id(contactManagementBea.getTeam_id());
                standBysBean.setTeam_role(contactManagementBea.getMy_team_role());
            }
        } else {
            standBysBean.setTeam_id("");
            standBysBean.setUser_id(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
        }
        // The default folder and the privacy folder are markers, not real folders: the first gives
        // no folder, the second gives a private note with no folder.
        String new_folder_id = noteModel.getFolder_id();
        //判断是否在默认文件夹创建
        if (new_folder_id.contains(FolderKeyUtils.default_folder_setting)) {
            //在默认设置文件夹下添加
            new_folder_id = "";
        }
        // Creating in the privacy view makes the new note private.
        if (new_folder_id.contains(FolderKeyUtils.privacy)) {
            standBysBean.setPrivacy("on");
            new_folder_id = "";
        }
        // A real folder is looked up; a missing folder gives no folder, while fold_at is still
        // set.
        if (!StringUtils.isNull(new_folder_id)) {
            FolderBean FolderBean = FolderBeanUntils.getInstance().selectByFolder_id(new_folder_id);
            if (FolderBean == null) {
                standBysBean.setFolder_id("");
                standBysBean.setParent_folder_id("");
            } else {
                standBysBean.setFolder_id(FolderBean.getFolder_id());
                standBysBean.setParent_folder_id(FolderBean.getParent_folder_id());
            }
            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        } else {
            standBysBean.setFolder_id("");
            standBysBean.setParent_folder_id("");
        }
        // The role check comes last, after all fields are built; a refusal means nothing is
        // inserted.
        if (!NoteJudgeUtils.judgeRoleCanCreate(activity, standBysBean.getTeam_id())) {
            return;
        }
        // The note is inserted before the detail screen opens, so it already exists when that
        // screen loads it.
        StandByUntils.getInstance().insert(standBysBean);
        PrivacyShowUtil.addShowNote(standBysBean);
        ThemeBean themeBean = ThemeUntil.getTheme(activity, standBysBean);
        StandByDetailedActivity.gotoFastAddActivity(activity, themeBean, standBysBean.getNote_id(), true, standBysBean.getTeam_id(), true);
    }

    /**
     * Handled on the main thread; every event is checked against each name, and a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        String what = event.getWhat();
        // In search, cancel leaves search, and choose mode stays because CancelSerachMode shows
        // the bulk-choose bar. Outside search, cancel only leaves choose mode.
        if (event.getWhat().equals("CancelSerach")) {
            if (search && getChoseMode()) {
                //退出搜索
                CancelSerachMode();
            } else if (search && !getChoseMode()) {
                CancelSerachMode();
            } else if (!search && getChoseMode()) {
                exitMoreChose();
            }
        }
        // After logout the banner is built again the same way as in assignViews.
        if (event.getWhat().equals("LoginOut")) {
            boolean Isunregistered = Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin();
            binding.rlUnLogin.setVisibility(Isunregistered ? View.GONE : View.VISIBLE);
            if (!Isunregistered) {
                binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String ClickString = binding.tvStatus.getText().toString();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(ClickString);
                ClickableSpan blueSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {//设置点击监听
                        LoginActivity.gotoActivity(activity);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#0C84FF"));
                        ds.setUnderlineText(false);    //去掉下划线
                    }
                };
                builder.setSpan(blueSpan, ClickString.length() - 2, ClickString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                binding.tvStatus.setText(builder);
                binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        }
        // Hides the banner after the user dismissed it.
        if (event.getWhat().equals("UnLoginStatusChange")) {
            binding.rlUnLogin.setVisibility(View.GONE);
        }
        //文件夹发生发改变时，重新定位文件夹
        if (event.getWhat().equals("ChangeFolder")) {
            // A folder change reloads rows and header.
            syncDate();
        }

        // Stores the note to select; notifyRecycleViewData uses it on the next type 2 load and
        // then clears it.
        if (event.getWhat().equals("ToDoSelectedNote")) {
            String note = event.getData();
            if (!Util.isLocal(note)) {
                EventRollNote = note;
            }
        }
        // Rebuilds the shared bottom bar after a module change.
        if (event.getWhat().equals("ChangeModule")) {
            initBottomView();
        }

        // Changed item reminders and a changed team selection both reload.
        if (what.equals("remind_chunk_update")) {
            syncDate();
        }

        if ("select_note_team_change".equals(what)) {
            syncDate();
        }
        // A rename reloads only when it concerns the folder shown; with no snapshot it always
        // reloads.
        if (EventKeyUtils.rename_folder.equals(what)) {
            FolderModel newNoteModel = ModelHelper.getInstance().getNoteModel();
            // noteModel is null only before updateFolderView has run.
            if (noteModel == null) {
                syncDate();
                return;
            }
            if (newNoteModel.getFolder_id().equals(noteModel.getFolder_id())) {
                syncDate();
            }
        }
        // A deleted or disbanded folder always reloads.
        if (EventKeyUtils.delete_folder.equals(what) || EventKeyUtils.disband_folder.equals(what)) {
            syncDate();
        }
        // Team data change: a different folder or team reloads; for the same team, reload when the
        // team row is gone, otherwise refresh only the header.
        if ("team_date_change".equals(what)) {
            if (noteModel == null) {
                return;
            }
            FolderModel newNoteModel = ModelHelper.getInstance().getNoteModel();

            // Compares the live model with the snapshot taken by updateFolderView.
            if (!newNoteModel.getFolder_id().equals(noteModel.getFolder_id())) {
                syncDate();
            } else if (!newNoteModel.getTeam_id().equals(noteModel.getTeam_id())) {
                syncDate();
            } else {
                // Personal selections need no team lookup.
                if (!FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
                    ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
                    if (bean == null) {
                        syncDate();
                    } else {
                        updateFolderView();
                    }
                }
            }
        }
        // Ends the spinner left running by the VIP refresh; reloads only when visible and not
        // searching.
        if (what.equals(EventKeyUtils.synchronization_is_completed)) {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh(true);
            }
            // Hidden pages and active searches keep their rows; they reload when shown or when
            // search ends.
            if (!isHidden && !search) {
                syncDate();
            }
        }

        // The object says which page is now active: a StandByFragment means this page is shown, so
        // it reloads and recolors the status bar; any other object marks this page hidden.
        if (EventKeyUtils.todo_data_change.equals(what)) {
            if (event.getObjectData() == null) {
                return;
            }
            // Tested by type, not identity, so any StandByFragment in the event counts as this
            // one.
            if (event.getObjectData() instanceof StandByFragment) {
                isHidden = false;
                syncDate();
                ShowOnPauseStatusBarColor();
            } else {
                isHidden = true;
            }
        }
        // The badge is hidden when nothing is unread and otherwise shows the unread count.
        if (event.getWhat().equals("NotificationSync") && qBadgeView != null) {
            qBadgeView.hide(NotificationUntils.getInstance().selectUnRead().size() == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }

    }

    /**
     * Set through the bottom bar callback; stays null when the host is not MainActivity, which is
     * why the badge update checks for null.
     */
    private QBadgeView qBadgeView;

    /**
     * The shared bottom bar is added only inside MainActivity, labelled for this module.
     */
    private void initBottomView() {
        if (activity instanceof MainActivity) {
            ViewHelper.addMainBottomView(activity, binding.vMask, binding.llBottmlayout, "待办", new ViewHelper.addMainModelViewCallBack() {
                @Override
                public void getQBadgeView(QBadgeView badgeView) {
                    qBadgeView = badgeView;
                }
            });
        }
    }

    /**
     * Removes the shared bottom bar when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // No binding means no view was created, so nothing was added.
        if (binding == null) {
            return;
        }
        ViewHelper.removeMainBottomView(binding.llBottmlayout);
    }

    /**
     * Sends "on" or "off" for top status on a copy of the selection; success and error both leave
     * choose mode and reload.
     */
    private void SetNoteTop(List<StandBysBean> choseList, String privacy_note_Overall_situation) {
        List mList = new ArrayList<>(choseList);
        NoteOperationHelper.getInstance().notes_top(noteModel.getTeam_id(), privacy_note_Overall_situation, "todo_note", mList, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> list, boolean isSuccess) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isSuccess) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                exitMoreChose();
                syncDate();
            }

            @Override
            public void onError(String errMsg) {
                ToastUtil.show(errMsg);
                exitMoreChose();
                syncDate();
            }
        });
    }

    /**
     * Sets visibility for a copy of the selection; "off" is used for hiding. The callbacks match
     * the other bulk actions.
     */
    private void setVisHttp(List<StandBysBean> choseList, String visibility) {
        List mList = new ArrayList<>(choseList);
        NoteOperationHelper.getInstance().notes_visibility(noteModel.getTeam_id(), visibility, "todo_note", mList, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> list, boolean isSuccess) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isSuccess) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                exitMoreChose();
                syncDate();
            }

            @Override
            public void onError(String errMsg) {
                ToastUtil.show(errMsg);
                exitMoreChose();
                syncDate();
            }
        });
    }

    /**
     * Pending note to select on the next type 2 load; empty means none.
     */
    private String EventRollNote = "";

    /**
     * Runs after layout, so measured widths are real. It decides whether the strip shrinks to
     * leave room for the button and where the button is anchored.
     */
    private void ChangeAddClass() {
        //获取两个控件的位置，并让标题类型选择控件的大小与两个控件实际一致，防止两个控件重叠
        binding.titleRecycleView.post(new Runnable() {
            @Override
            public void run() {
                // The screen location is read here but no later step depends on it.
                int titlelocation[] = new int[2];
                binding.titleRecycleView.getLocationOnScreen(titlelocation);
                int viewwidth = binding.titleLayout.getMeasuredWidth();
                // Space left is the title layout width minus the strip's content width, or the
                // full width when the strip is hidden.
                int request = viewwidth - (binding.titleRecycleView.getVisibility() == View.VISIBLE ? binding.titleRecycleView.computeHorizontalScrollRange() : 0);
                // With 40 dp or less to spare, the strip is fixed at layout width minus 65 dp and
                // the button becomes the drop-down. At 3x density, 1000 px width and 980 px
                // content leave 20 px, under 120 px, so the strip becomes 1000 - 195 = 805 px.
                if (request <= Util.dp2px(BaseApplication.getInstance(), 40)) {
                    ConstraintLayout.LayoutParams pp = (ConstraintLayout.LayoutParams) binding.titleRecycleView.getLayoutParams();
                    // Leaves room for the button so it does not overlap the last chip.
                    pp.width = viewwidth - Util.dp2px(activity, 65);
                    binding.titleRecycleView.setLayoutParams(pp);
                    binding.ivAddClass.setImageResource(R.mipmap.main_quanjing_drop_down);
                    binding.ivAddClass.setTag(R.mipmap.main_quanjing_drop_down);
                } else {
                    ConstraintLayout.LayoutParams pp = (ConstraintLayout.LayoutParams) binding.titleRecycleView.getLayoutParams();
                    pp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    binding.titleRecycleView.setLayoutParams(pp);
                    binding.ivAddClass.setImageResource(R.mipmap.add_class_icon);
                    binding.ivAddClass.setTag(R.mipmap.add_class_icon);
                }
                // The button's anchor depends on the strip: with the strip visible it sits at the
                // strip's top-right edge with no margin; otherwise it sits 10 dp from the top with
                // a 10 dp left margin.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivAddClass.getLayoutParams();
                ConstraintSet set = new ConstraintSet();
                set.clone(binding.titleLayout);
                // With the strip hidden, the button is anchored to the parent's top.
                if (binding.titleRecycleView.getVisibility() == View.VISIBLE) {
                    lp.setMargins(0, 0, 0, 0);
                    binding.ivAddClass.setLayoutParams(lp);
                    set.connect(binding.ivAddClass.getId(), ConstraintSet.TOP, binding.titleRecycleView.getId(), ConstraintSet.TOP, 0);
                    set.connect(binding.ivAddClass.getId(), ConstraintSet.LEFT, binding.titleRecycleView.getId(), ConstraintSet.RIGHT, 0);

                } else {
                    // A hidden strip still counts as the left anchor, so the 10 dp margin keeps
                    // the button off the edge.
                    lp.setMargins(Util.dp2px(activity, 10), 0, 0, 0);
                    binding.ivAddClass.setLayoutParams(lp);
                    set.connect(binding.ivAddClass.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, Util.dp2px(activity, 10));
                    set.connect(binding.ivAddClass.getId(), ConstraintSet.LEFT, binding.titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                }
                // The constraint changes apply only when the set is applied to the layout.
                set.applyTo(binding.titleLayout);
            }
        });
    }


}
