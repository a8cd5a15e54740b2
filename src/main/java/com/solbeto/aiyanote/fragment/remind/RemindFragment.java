/*
 * Shows the reminder notes of the current folder or team, and handles searching, multi-select
 * batch actions, privacy unlocking and note creation for them. Three layouts are kept in the
 * static type field. Modes 0 and 1 are a two-column staggered grid and a vertical list, both fed
 * from the shared list by RemindAdapter; mode 2 is a horizontal strip of note titles from
 * ClassAdapter, with the selected note's children in RemindNewAdapter below it. Commands arrive
 * through broadcasts handled by receiver, EventBus events handled by onMessageEvent, and taps
 * routed to onClick, and nearly all of them end in syncDate. onViewCreated registers both event
 * channels before assignViews builds the views, and onDestroyView removes them.
 */
package com.solbeto.aiyanote.fragment.remind;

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
import androidx.core.content.res.ResourcesCompat;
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
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.activity.search.SearchActivity;
import com.solbeto.aiyanote.adapter.ClassAdapter;
import com.solbeto.aiyanote.adapter.RemindAdapter;
import com.solbeto.aiyanote.adapter.RemindNewAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.databinding.RemindFragmentBinding;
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
import com.solbeto.aiyanote.view.NoteCopyDialog;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * onClick dispatches taps by view id, and the data-binding layout gets this fragment through
 * setRemind in onCreateView.
 */
public class RemindFragment extends Fragment implements View.OnClickListener {
    /**
     * Layout mode shared by every instance because it is static: 0 is the staggered grid, 1 the
     * linear list, 2 the title strip with a child list. It is read from SPUtil under
     * KeyUtil.remind_listtype in assignViews and after cancelling a search, and written there by
     * the ibMenu menu callback.
     */
    public static int type = 0;
    private RemindFragmentBinding binding;
    /**
     * Broadcast actions handled by receiver; registerReceiver subscribes to all of them plus two
     * MainActivity actions, and the static send helpers below build intents for some of them.
     */
    public static String CHANGE_LIST = "REMINDFRAGMENT_CHANGE_LIST";
    public static String START_SEARCH = "REMINDFRAGMENT_START_SEARCH";
    public static String SEARCHING = "TREMINDFRAGMENT_SEARCHING";
    public static String SEARCH_COMPLETES = "REMINDFRAGMENT_SEARCH_COMPLETES";
    public static String CHANGE_DATE = "REMINDFRAGMENT_CHANGE_DATE";
    public static String UPDATE_NOTE = "REMINDFRAGMENT_UPDATE_NOTE";
    public static String DELETE_TEAM = "REMINDFRAGMENT_DELETE_TEAM";
    public static String PRIVATE_CHANGE = "PRIVATE_CHANGE";
    /**
     * True between the START_SEARCH and SEARCH_COMPLETES broadcasts. While it is set, syncDate
     * filters through search(KeyWord) instead of showing every note, and onResume, onHiddenChanged
     * and the sync-completed event skip their reload so the results are not replaced.
     */
    boolean search;
    /**
     * Reminder notes behind the grid or list adapter, and in mode 2 the source that ClassAdapter
     * is built from. Once created it is always cleared and refilled in place rather than
     * reassigned, so the object that was handed to RemindAdapter's constructor keeps receiving the
     * new rows.
     */
    private List<RemindBean> list;
    /**
     * Notes picked in multi-select mode, refilled from the InterfaceChose callback. Batch actions
     * copy it into a new list before passing it to NoteOperationHelper.
     */
    private List<RemindBean> choseList = new ArrayList<>();
    View.OnLayoutChangeListener  Layoutlistener=  new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }
    };

    /**
     * Animations loaded from R.anim.in and R.anim.out in assignViews; hide is played on the search
     * bar by CancelSerachMode.
     */
    Animation show;
    Animation hide;

    /**
     * Current search text. The SEARCHING broadcast and the etKeyWord watcher set it, and
     * SEARCH_COMPLETES resets it to empty. ShowNote also passes it to RemindNewAdapter.setKeyWord
     * and uses it to pick matching children.
     */
    private String KeyWord;
    private RemindAdapter adapter;
    private Activity activity;
    /**
     * True only when no chosen note has top "off", so the Topping button sends "off" and untops
     * them; otherwise it sends "on". Example: chosen tops [on, off] give false, so both notes get
     * topped.
     */
    private boolean IsTop;
    /**
     * True only when every chosen note has privacy "on". LockPrivateNote then sends "off", and the
     * setPrivate branch may first ask for the password.
     */
    private boolean IsPrivate;
    private RemindNewAdapter RemindNewAdapter;
    private List<RemindChildBean> ChildBeanlist;
    /**
     * Id of the note shown in mode 2, set by ShowNote. It is static, and the add and
     * newRecyclerviewLayout clicks and the ivAddClass menu read it.
     */
    public static String Noteid = "";
    /**
     * Id reported by the MainActivity.LAODIMG_NOTE broadcast, which is also stored in
     * LoadNoteShowUtil; CHANGE_DATE clears it. While LoadNoteShowUtil still holds a note's id, the
     * add and detail clicks refuse to open that note.
     */
    public static String LoadNoteId = "";
    /**
     * Dispatches on the intent action. The checks are separate ifs, but an intent carries one
     * action, so at most one branch runs. Several branches touch adapter or classAdapter, which
     * exist by then because registerReceiver is called from onViewCreated just before assignViews
     * builds them.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(CHANGE_LIST)) {
                ChangeList();
            }
            if (action.equals(SEARCHING)) {
                String keyWord = intent.getStringExtra("keyword");
                KeyWord = keyWord;
                // The search results carry no add buttons, so both are hidden as soon as a keyword
                // arrives.
                search(keyWord);
                binding.ivAddClass.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);

            }
            // Leaving search: grid and list modes get their footer back unless multi-select is
            // active, and keep the add buttons hidden, while mode 2 shows them again. syncDate
            // then reloads the unfiltered data, because search is already false.
            if (action.equals(SEARCH_COMPLETES)) {
                KeyWord = "";
                search = false;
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
                syncDate();
            }
            // Entering search empties the visible data before any keyword arrives. Mode 2 clears
            // ClassAdapter's list and hides the add buttons; the other modes clear list, remove
            // the footer and rebind.
            if (action.equals(START_SEARCH)) {
                search = true;
                if (type == 2) {
                    if (classAdapter.getDataList().size()>0) {
                        classAdapter.getDataList().clear();
                    }
                    binding.ivAddClass.setVisibility(View.GONE);
                    binding.add.setVisibility(View.GONE);
                    classAdapter.notifyDataSetChanged();
                } else {
                    list.clear();
                    adapter.remveFoot();
                    adapter.notifyDataSetChanged();
                }

            }
            // Mode 2 draws the lock state in ShowNote, so it needs a full syncDate; the grid or
            // list only needs a rebind.
            if (action.equals(PRIVATE_CHANGE)) {
                if (type == 2) {
                    syncDate();
                }else{
                    adapter.notifyDataSetChanged();
                }
            }
            // A note's date changed. LoadNoteId is cleared and the data reloads, then both the new
            // id and the OldNote id are removed from LoadNoteShowUtil, so neither note counts as
            // loading any more.
            if (action.equals(CHANGE_DATE)) {
                LoadNoteId = "";
                syncDate();
                String id = intent.getStringExtra("id");
                String oldNote = intent.getStringExtra("OldNote");
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(oldNote);
            }
            if (action.equals(UPDATE_NOTE)) {
                syncDate();
            }

            // Records the loading note both here and in LoadNoteShowUtil, which the add and detail
            // clicks check.
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                LoadNoteId = intent.getStringExtra("id");
                LoadNoteShowUtil.AddString(LoadNoteId);
            }
            // After a team deletion, either the plain list reloads or the current search reruns
            // with KeyWord, so the user stays in search.
            if (action.equals(DELETE_TEAM)) {
                if (!search) {
                    syncDate();
                } else {
                    search(KeyWord);
                }
            }
            // On app exit, multi-select is closed so its bar and selection do not remain.
            if (action.equals(MainActivity.EXIT_APP)){
                if (getChoseMode()){
                    exitMoreChose();
                }
            }
        }
    };
    /**
     * Unread-notification badge of the bottom bar, stored by initBottomView's callback. It stays
     * null outside MainActivity, which is why the NotificationSync branch tests it before use.
     */
    private QBadgeView qBadgeView;
    /**
     * Lets batch-operation callbacks come back through this handler's looper. what 1 and 3 both
     * reload with syncDate, and what 2 shows msg.obj as a toast. Returning false leaves the
     * message to the Handler's own handleMessage as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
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
    /**
     * Adapter for the mode-2 title strip. It is null until setAdapter builds it, so the mode-2
     * paths in syncDate and search test for null and build it first.
     */
    private ClassAdapter classAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding and gives the layout this fragment with setRemind. The
        // cached activity is used throughout, including for dialogs, broadcasts and unregistering
        // the receiver.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.remind_fragment, container, false);
        activity = getActivity();
        binding.setRemind(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both channels are registered before assignViews, so events sent during setup reach their
        // handlers; onDestroyView undoes both.
        EventBus.getDefault().register(this);
        registerReceiver();
        assignViews(view);
        // Connects trb to target, with ibNoteAdd and ibMenu as related views; updateFolderView
        // decides whether trb is visible.
        binding.trb.setupWith(activity,binding.target);
        binding.trb.setRelated_views(binding.ibNoteAdd,binding.ibMenu);
    }

    /**
     * Builds the screen once per view. It reads the saved layout type, snapshots the folder model,
     * wires the bottom bar, search watcher, pull-to-refresh and adapters, then sets up the login
     * banner. The order matters: updateFolderView sets trb's visibility before the auto-refresh
     * test reads it, and list is loaded before setAdapter passes it to RemindAdapter.
     */
    private void assignViews(View v) {
        isHidden = false;
        type = SPUtil.getInt(KeyUtil.remind_listtype);
        noteModel   = ModelHelper.getInstance().getNoteModel();
        updateFolderView();
        initBottomView();
        binding.etKeyWord.addTextChangedListener(textWatcher);
        show = AnimationUtils.loadAnimation(getActivity(),R.anim.in);
        hide = AnimationUtils.loadAnimation(getActivity(),R.anim.out);
        binding.refreshLayout.setEnableRefresh(true);
        list = RemindUntils.getInstance().selectAllUnDelete();
        // Overscroll drag is off. The decider below lets a pull start a refresh only when the
        // RecyclerView's vertical scroll offset is exactly 0, and never allows load-more.
        binding.refreshLayout.setEnableOverScrollDrag(false);
        binding.refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                //这里返回true才能下拉刷新 具体逻辑是判断RecyclerView是否滑动到顶部 如果true 则允许下拉刷新 false 反之
                if (binding.recyclerview == null) {
                    return false;
                } else {
                    return binding.recyclerview.computeVerticalScrollOffset() == 0;
                }
            }

            @Override
            public boolean canLoadMore(View content) {
                //这里可以加载更多的判断,我这里不需要 直接默认false
                return false;
            }
        });
        setAdapter(type);
        // VIP users start a sync as soon as the screen opens, but only while trb is hidden.
        if (Util.isVip()){
            if (binding.trb.getVisibility() == View.GONE){
                binding.refreshLayout.autoRefresh();
            }
        }
        // Logged-in users trigger a server sync, and a second pull while DataSyncUtil is still
        // loading is ignored. The success callback does not stop the spinner; onMessageEvent does
        // that when synchronization_is_completed arrives, and a failure only shows a toast.
        // Logged-out users get a local reload, and the spinner stops at once.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (RoleCheckUtil.isLogin()) {
                if (DataSyncUtil.getInstance().isLoading()) {
                    return;
                }
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onProgress(float progress, String msg) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }else {
                syncDate();
                binding.refreshLayout.finishRefresh();
            }
        });
        // The banner shows only when the user is logged out and has not dismissed it through
        // tvStausDelete. The LoginOut event branch repeats the same rule.
        boolean is_show_un_login_view = false;
        if (Util.isLogin()){
            is_show_un_login_view = false;
        }else{
            if (BaseApplication.getInstance().getHiddenUnLogin()) {
                is_show_un_login_view = false;
            }else{
                is_show_un_login_view = true;
            }
        }
        binding.rlUnLogin.setVisibility(is_show_un_login_view ? View.VISIBLE : View.GONE);
        if (is_show_un_login_view){
            binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
            String str = binding.tvStatus.getText().toString();
            SpannableStringBuilder styledText = new SpannableStringBuilder();
            styledText.append(str);
            // Only the last two characters become a link, from str.length()-2 to str.length(); for
            // a 20-character text that is indices 18 to 20. Tapping it opens LoginActivity, and it
            // is drawn in the fixed blue without underline.
            styledText.setSpan(new ClickableSpan(){
                @Override
                public void onClick(@NonNull View widget) {
                    LoginActivity.gotoActivity(activity);
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0C84FF"));
                    ds.setUnderlineText(false);
                }
            }, str.length() - 2, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            binding.tvStatus.setText(styledText);
            // LinkMovementMethod makes taps on the ClickableSpan reach its onClick, and the
            // transparent highlight keeps the tapped span from being tinted.
            binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Sets up the views for the given type. Modes 0 and 1 build RemindAdapter and its callbacks
     * only while the RecyclerView has no adapter yet; later switches go through ChangeList. Mode 2
     * reloads list and rebuilds ClassAdapter and the child adapter on every call, and returns
     * early when there are no notes. Otherwise it ends by attaching a layout-change listener to
     * the strip and a global-layout listener to the top bar.
     */
    private void setAdapter(int type) {
        if (type == 0 || type == 1) {
            if (binding.recyclerview.getAdapter()==null) {
                adapter = new RemindAdapter(getActivity(), list, "");
                StaggeredGridLayoutManager manager = null;
                if (type == 0) {
                    // Two columns. GAP_HANDLING_NONE stops the manager from moving items on its
                    // own, so the scroll listener calls invalidateSpanAssignments on every
                    // scroll-state change to recompute the spans of mixed-height cards.
                    manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
                    manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    binding.recyclerview.setLayoutManager(manager);
                    StaggeredGridLayoutManager finalLayoutManager = manager;
                    binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            finalLayoutManager.invalidateSpanAssignments();

                        }
                    });
                } else {
                    binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                }
                int margin = Util.dp2px(getActivity(),10);
                binding.recyclerview.addItemDecoration(new SpaceItemDecoration(margin));
                binding.recyclerview.setAdapter(adapter);
                // A very large view cache keeps views that scroll off screen instead of recycling
                // them.
                binding.recyclerview.setItemViewCacheSize(9999);
                // The footer is the add-note entry; addFoot adds it only when none exists, so
                // calling it again does not add a second one.
                addFoot();
                adapter.Interface(new RemindAdapter.Interface() {
                    // A long press enters multi-select. Nothing is chosen yet, so both flags reset
                    // to false and the buttons offer top and set-private. The top icon is tinted
                    // white in night mode and black otherwise, and mutate gives this drawable its
                    // own state so the tint does not reach other uses of the resource.
                    @Override
                    public void onLongOnclik() {
                        IsTop = false;
                        IsPrivate = false;
                        binding.Topping.setText(IsTop ? "取消置顶" : "置顶");
                        binding.setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");
                        Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), (IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon), null);
                        if (drawable != null) {
                            drawable = drawable.mutate();
                            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            } else {
                                drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                            }
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            binding.Topping.setCompoundDrawables(null, drawable, null, null);
                        }
                        showOnLongClickView();
                    }
                });
                adapter.InterfaceChose(new RemindAdapter.InterfaceChose() {
                    @Override
                    public void onChoseOnclik(List<RemindBean> remindBeanList) {
                        // Recomputes both flags from the whole current selection on each change.
                        // Each loop breaks at the first note that does not match, so a flag ends
                        // true only when every note matches. Example: privacies [on, on] give
                        // IsPrivate true, [on, off] give false.
                        if (!remindBeanList.isEmpty()) {
                            for (RemindBean bean : remindBeanList) {
                                if (bean.getTop().equals("off")) {
                                    //有一条未置顶 就将判断所有便签是否置顶的全局变量置为false 后续点击按钮时可以知道是该取消置顶还是置顶
                                    IsTop = false;
                                    break;
                                } else {
                                    IsTop = true;
                                }
                            }

                            for (RemindBean bean : remindBeanList) {
                                //有一个未私密 就将判断所有便签是否私密的全局变量置为false 后续点击按钮时可以知道是该取消私密还是私密
                                if (!"on".equals(bean.getPrivacy())) {
                                    IsPrivate = false;
                                    break;
                                } else {
                                    IsPrivate = true;
                                }
                            }
                            // choseList is emptied and refilled rather than reassigned, so it
                            // mirrors the adapter's selection.
                            if (!choseList.isEmpty()) {
                                choseList.clear();
                            }
                            choseList.addAll(remindBeanList);
                        } else {
                            // An empty selection sets both flags to false and empties choseList,
                            // so the batch buttons will show their select-first toast.
                            IsTop = false;
                            IsPrivate = false;

                            if (!choseList.isEmpty()) {
                                choseList.clear();
                            }
                        }
                        binding.Topping.setText(IsTop ? "取消置顶" : "置顶");
                        binding.setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");
                        Drawable drawable = activity.getResources().getDrawable(IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon);
                        if (SPUtil.getBoolean(KeyUtil.isNight)) {
                            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        } else {
                            drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.Topping.setCompoundDrawables(null, drawable, null, null);
                        // The counter shows the selection size; three chosen notes give 3.
                        binding.tvChoseNum.setText("已选择" + remindBeanList.size() + "项");
                    }
                });
            }
            binding.ivAddClass.setVisibility(View.GONE);
        } else if (type == 2) {
            binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
            binding.titleLayout.setVisibility(View.VISIBLE);
            binding.titleRecycleView.setVisibility(View.VISIBLE);
            binding.add.setVisibility(View.VISIBLE);
            binding.newRecyclerview.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
            List<RemindBean> mlist = RemindUntils.getInstance().selectAllUnDelete();
            if (list==null){
                list = new ArrayList<>();
            }
            if (!list.isEmpty()){
                list.clear();
            }

            list.addAll(mlist);
            // ClassAdapter is built from ConversionBean.RemindBeanConversion(list). When the user
            // picks a title in the strip, onCheckBean hands its id to ShowNote.
            classAdapter = new ClassAdapter(activity, ConversionBean.RemindBeanConversion(list));
            binding.titleRecycleView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            binding.titleRecycleView.setAdapter(classAdapter);
            classAdapter.Interface(new ClassAdapter.Interface() {
                @Override
                public void onCheckBean(String id) {
                    ShowNote(id);
                }
            });
            // With no notes, the strip and the add button are hidden, and the method returns
            // before the layout listeners below are attached.
            if (classAdapter.getDataList().isEmpty()){
                binding.titleRecycleView.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
                return;
            }else{
                binding.add.setVisibility(View.VISIBLE);
                binding.titleRecycleView.setVisibility(View.VISIBLE);
                binding.ivAddClass.setVisibility(View.VISIBLE);
                binding.titleRecycleView.scrollToPosition(0);
                // The first note becomes the selection, and its undeleted children fill a new
                // RemindNewAdapter that uses the first note's theme.
                classAdapter.setClassid(classAdapter.getDataList().get(0).getNote_id());
                ChildBeanlist = RemindChildUntils.getInstance().selectNoteIdUnDelete(classAdapter.getDataList().get(0).getNote_id());
                ThemeBean theme = ThemeUntil.getTheme(activity, classAdapter.getDataList().get(0));
                RemindNewAdapter = new RemindNewAdapter(activity, ChildBeanlist,theme,"");
                binding.newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                binding.newRecyclerview.setAdapter(RemindNewAdapter);
                binding.newRecyclerview.setItemViewCacheSize(9999);
            }
        }
        binding.titleRecycleView.addOnLayoutChangeListener(Layoutlistener);

        // On every global layout pass, posts a "RemindLong" Event saying whether the search bar or
        // the multi-select bar is visible.
        binding.llTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Event event = new Event();
                event.setWhat("RemindLong");
                event.setBooleanData(binding.llSearch.getVisibility() == View.VISIBLE || binding.llLongChose.getVisibility() == View.VISIBLE);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Reloads on return unless the fragment is hidden or a search is active, which would replace
     * the filtered results. The status bar is restyled whenever the fragment is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            if (!search) {
                syncDate();
            }
            ShowOnPauseStatusBarColor();

        }
    }

    /**
     * Central refresh. It first snapshots the folder model. Modes 0 and 1 refill list, then either
     * rerun the search or clear the adapter's search key. Mode 2 decides which note to keep
     * selected, refills list, rebuilds the strip, scrolls to and shows that note, and then
     * repositions ivAddClass through ChangeAddClass. It is reached from broadcasts, events,
     * batch-operation callbacks, the handler and the text watcher.
     */
    public void syncDate() {
        updateFolderView();
        if (type==0 || type == 1){
            if (list==null){
                list = new ArrayList<>();
            }
            if (!list.isEmpty()){
                list.clear();
            }
            List<RemindBean> mlist = RemindUntils.getInstance().selectAllUnDelete();
            list.addAll(mlist);
            binding.ivAddClass.setVisibility(View.GONE);
            binding.add.setVisibility(View.GONE);
            if (search) {
                search(KeyWord);
            } else {
                adapter.SetSearchKey("");
            }
        }else if(type==2){
            // Selection priority: first the id pushed by the RemindSelectedNote event in
            // EventRollNote, then the strip's current class id. A value that Util.isLocal accepts
            // is skipped, which leaves id empty.
            String id = "";
            if (classAdapter!=null){
                if (!Util.isLocal(EventRollNote)){
                    id = EventRollNote;
                }else{
                    if (!Util.isLocal(classAdapter.getClassid())){
                        id = classAdapter.getClassid();
                    }
                }
            }
            if (list==null){
                list = new ArrayList<>();
            }
            if (!list.isEmpty()){
                list.clear();
            }
            List<RemindBean> mlist = RemindUntils.getInstance().selectAllUnDelete();
            list.addAll(mlist);
            // The first reload in mode 2 builds the adapters through setAdapter.
            if (classAdapter==null){
                setAdapter(type);
            }

            // While searching, search() rebuilds the strip itself, and the add buttons stay
            // hidden.
            if (search){
                search(KeyWord);
                binding.ivAddClass.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
            }else{
                binding.ivAddClass.setVisibility(View.VISIBLE);
                binding.add.setVisibility(View.VISIBLE);
                if (classAdapter.getDataList().size()>0){
                    classAdapter.getDataList().clear();
                }
                classAdapter.getDataList().addAll(ConversionBean.RemindBeanConversion(list));

                if (classAdapter.getDataList().size()>0){
                    binding.none.setVisibility(View.GONE);
                    binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
                    // Falls back to the first note when no id survived. The loop finds the index
                    // of id; if id is absent the index stays 0 and the first note is shown.
                    // Example: ids [a, b, c] with id b scroll to 1 and show b; with id z they
                    // scroll to 0 and show a.
                    if (Util.isLocal(id)) {
                        id = classAdapter.getDataList().get(0).getNote_id();
                    }
                    int ScrollPosition = 0;
                    for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                        if (id.equals(classAdapter.getDataList().get(i).getNote_id())) {
                            ScrollPosition = i;
                            break;
                        }
                    }
                    binding.titleRecycleView.scrollToPosition(ScrollPosition);
                    classAdapter.setClassid(ScrollPosition == 0 ? classAdapter.getDataList().get(0).getNote_id() : id);
                    binding.add.setVisibility(View.VISIBLE);
                    ShowNote(ScrollPosition == 0 ? classAdapter.getDataList().get(0).getNote_id() : id);
                    binding.titleRecycleView.setVisibility(View.VISIBLE);
                    // EventRollNote is used once, so later reloads follow the strip's own
                    // selection.
                    EventRollNote = "";
                }else{
                    // With an empty strip, the none view is shown and the list area and add button
                    // are hidden.
                    binding.titleRecycleView.setVisibility(View.GONE);
                    binding.none.setVisibility(View.VISIBLE);
                    binding.newRecyclerviewLayout.setVisibility(View.GONE);
                    binding.add.setVisibility(View.GONE);
                }
                binding.titleRecycleView.addOnLayoutChangeListener(Layoutlistener);
            }
            // Runs after the strip's contents change, because its scroll range decides which
            // ivAddClass icon is used.
            ChangeAddClass();
        }

    }

    /**
     * Linear search for a note in itemBeans whose note_id equals id; an empty list returns false
     * at once. search uses it to keep the selected note only when it is still among the results.
     */
    private boolean isExist(String id,List<RemindBean> itemBeans){
        if (itemBeans.isEmpty()){
            return false;
        }else{
            for (RemindBean itemBean:itemBeans) {
                if (id.equals(itemBean.getNote_id())){
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Subscribes receiver to this fragment's actions plus MainActivity's image-loading and exit
     * actions. Registration goes through Util.registerReceiver with the host activity.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CHANGE_LIST);
        filter.addAction(START_SEARCH);
        filter.addAction(SEARCHING);
        filter.addAction(SEARCH_COMPLETES);
        filter.addAction(PRIVATE_CHANGE);
        filter.addAction(CHANGE_DATE);
        filter.addAction(DELETE_TEAM);
        filter.addAction(UPDATE_NOTE);
        filter.addAction(MainActivity.LAODIMG_NOTE);
        filter.addAction(MainActivity.EXIT_APP);
        Util.registerReceiver(getActivity(), receiver, filter);
    }


    /**
     * Undoes the registrations made in onViewCreated, so a destroyed view no longer receives
     * broadcasts or events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Filters notes by keyWord through RemindUntils.getSearch with the current folder model. A
     * keyword that StringUtils.isNull rejects leaves list empty, so a new search shows nothing
     * until text is typed. Mode 2 also rebuilds the strip: the selected note is kept when it is
     * among the results, otherwise the first result is chosen, and with no results the none view
     * appears. Modes 0 and 1 only pass the key to the adapter.
     */
    public void search(String keyWord) {
        if (type==2){
            if (!list.isEmpty()) {
                list.clear();
            }
            if (!StringUtils.isNull(keyWord) ) {
                List<RemindBean> mlist = RemindUntils.getInstance().getSearch(keyWord, noteModel);
                list.addAll(mlist);
            }
            String id = "";
            if (classAdapter!=null){
                if (!Util.isLocal(classAdapter.getClassid())){
                    id = classAdapter.getClassid();
                }
            }
            if (classAdapter==null){
                setAdapter(type);
            }

            if (classAdapter.getDataList().size()>0){
                classAdapter.getDataList().clear();
            }
            classAdapter.getDataList().addAll(ConversionBean.RemindBeanConversion(list));
            if (classAdapter.getDataList().size()>0){
                binding.none.setVisibility(View.GONE);
                binding.titleRecycleView.setVisibility(View.VISIBLE);
                binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);

                if (Util.isLocal(id)) {
                    id = classAdapter.getDataList().get(0).getNote_id();
                }
                // Example: selected b with results [a, c]; b is absent, so a is shown.
                if (!isExist(id,list)) {
                    id = classAdapter.getDataList().get(0).getNote_id();
                }
                classAdapter.setClassid(id);
                ShowNote(id);

            }else {
                binding.none.setVisibility(View.VISIBLE);
                binding.newRecyclerviewLayout.setVisibility(View.GONE);
                binding.titleRecycleView.setVisibility(View.GONE);
                classAdapter.notifyDataSetChanged();
            }
        }else{
            if (!list.isEmpty()) {
                list.clear();
            }
            if (!StringUtils.isNull(keyWord) ) {
                List<RemindBean> mlist = RemindUntils.getInstance().getSearch(keyWord, noteModel);
                list.addAll(mlist);
            }
            adapter.SetSearchKey(keyWord);
        }
    }

    /**
     * Static helpers let other screens reach this fragment's receiver through
     * activity.sendBroadcast without holding a reference to it.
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
     * Sends UPDATE_NOTE, whose handler only runs syncDate; the CHANGE_DATE action and its
     * LoadNoteShowUtil cleanup are not sent from here.
     */
    public static void sendChangDateBroadcast(Activity activity) {
        Intent intent = new Intent(UPDATE_NOTE);
        activity.sendBroadcast(intent);
    }

    public static void sendSearchingBroadcast(Activity activity, String key) {
        Intent intent = new Intent(SEARCHING);
        intent.putExtra("keyword", key);
        activity.sendBroadcast(intent);
    }

    public static void sendSearchCompletesBroadcast(Activity activity) {
        Intent intent = new Intent(SEARCH_COMPLETES);
        activity.sendBroadcast(intent);
    }

    /**
     * Applies a new layout type; it is reached from the CHANGE_LIST broadcast and from tvCancel.
     * Modes 0 and 1 hide the mode-2 views, then build the adapter if it is missing, or otherwise
     * replace only the layout manager, and then rebind. Mode 2 shows its views and leaves the data
     * work to syncDate.
     */
    private void ChangeList(){
        if (type==0 || type == 1) {
            binding.newRecyclerviewLayout.setVisibility(View.GONE);
            binding.titleLayout.setVisibility(View.GONE);
            binding.titleRecycleView.setVisibility(View.GONE);
            binding.add.setVisibility(View.GONE);
            binding.newRecyclerview.setVisibility(View.GONE);
            binding.recyclerview.setVisibility(View.VISIBLE);
            binding.ivAddClass.setVisibility(View.GONE);
            binding.add.setVisibility(View.GONE);

            if (adapter == null) {
                setAdapter(type);
            } else {
                // The adapter is kept. Mode 0 gets a new two-column manager with the same
                // span-invalidating scroll listener as in setAdapter, and mode 1 a vertical
                // LinearLayoutManager.
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);

                if (type==0){
                    manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    binding.recyclerview.setLayoutManager(manager);
                    StaggeredGridLayoutManager finalLayoutManager = manager;
                    binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            finalLayoutManager.invalidateSpanAssignments();

                        }
                    });
                }else {
                    binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                }
            }
            adapter.notifyDataSetChanged();
        }else  if(type==2){
            binding.ivAddClass.setVisibility(View.VISIBLE);
            binding.add.setVisibility(View.VISIBLE);
            binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
            binding.titleLayout.setVisibility(View.VISIBLE);
            binding.titleRecycleView.setVisibility(View.VISIBLE);
            binding.add.setVisibility(View.VISIBLE);
            binding.newRecyclerview.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
            syncDate();
        }
    }



    /**
     * Asks for confirmation before deleting the chosen notes in the current team. On confirm the
     * selection is copied, so a later clearing of choseList cannot change the request, and
     * notes_delete runs. Both outcomes reload through handler message 1 and close multi-select.
     * The dialog is dismissed right after the call starts, without waiting for the result.
     */
    public void showDialog() {
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List list = new ArrayList<>();
                list.addAll(choseList);
                NoteOperationHelper.getInstance().notes_delete(noteModel.getTeam_id(),"remind_note", list, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> DeleteBean,boolean is_success) {
                        // The toast tells a server success apart from a local-only delete, and
                        // appears only when operation toasts are enabled in BaseApplication.
                        if (BaseApplication.getInstance().isShow_operate_toast()){
                            if (is_success){
                                ToastUtil.show("删除成功");
                            }else{
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        handler.sendEmptyMessage(1);
                        exitMoreChose();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                        handler.sendEmptyMessage(1);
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
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Centres the dialog at wrap-content size before showing it.
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

    /**
     * Flips privacy for a copy of choseList: IsPrivate true sends "off", otherwise "on". With
     * either outcome, multi-select closes and the data reloads.
     */
    private void LockPrivateNote() {
        ArrayList list = new ArrayList<>(choseList);
        NoteOperationHelper.getInstance().notes_modify_privacy(noteModel.getTeam_id(),"remind_note", IsPrivate ? "off" : "on", list, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> object,boolean is_success) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (is_success) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                exitMoreChose();
                syncDate();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.show(errorMsg);
                exitMoreChose();
                syncDate();
            }
        });
    }


    /**
     * Password prompt used before removing privacy from chosen notes that are not all unlocked;
     * the lock-all row is hidden here. The input's MD5 is joined with the decrypted stored salt
     * and hashed with MD5 again. A match with the decrypted stored password runs LockPrivateNote
     * and closes the dialog. A mismatch shakes the field and shows an error line, and the dialog
     * stays open.
     */
    public void showUnLickDialog() {
        View rootview = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(rootview).setCancelable(false).create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_cancel =  rootview.findViewById(R.id.btn_cancel_high_opion);
        Button btn_agree =  rootview.findViewById(R.id.btn_agree_high_opion);
        TextView tvForgetPass = rootview.findViewById(R.id.ForgetThePassword);
        ImageView showPwd = rootview.findViewById(R.id.showPwd);
        CheckBox CbLockAll = rootview.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = rootview.findViewById(R.id.edLayout);
        RelativeLayout CbLockAllLayout = rootview.findViewById(R.id.CbLockAllLayout);
        CbLockAllLayout.setVisibility(View.GONE);
        EditText editText = rootview.findViewById(R.id.etPwd);
        TextView tvUnlockNote = rootview.findViewById(R.id.unlockNote);
        // A one-element array so the anonymous click listener can flip the show/hide state it
        // captures.
        final boolean[] isChecked = {false};
        // Focus and keyboard are requested after 150 ms instead of at once, so they are applied
        // once the dialog has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                SystemUtil.showKeyboard(activity, editText);
            }
        }, 150);
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在密文与明文显示之间切换
                if (isChecked[0]) {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.setSelection(editText.getText().length());
                } else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editText.setSelection(editText.getText().length());

                }
                isChecked[0] = !isChecked[0];
            }
        });
        tvForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected with a toast before any hashing.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }

                String md5Pwd = (MD5Utils.getMD5((editText.getText().toString())) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt)));
                String AttxString = MD5Utils.getMD5((md5Pwd));//md5
                if (AttxString.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    LockPrivateNote();
                    dialog.dismiss();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);//加载动画资源文件
                    edLayout.startAnimation(shake); //给组件播放动画效果
                    tvUnlockNote.setText("密码错误，请重新输入");
                }

            }
        });
        dialog.show();
        // The width is five sixths of the screen, with the integer division done first: 1080 px
        // gives 1080/6 = 180, times 5 = 900. It is set after show() so it applies to the window
        // that is now displayed.
        dialog.getWindow().setLayout(Util.getScreenWidth(activity)/6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * True when PrivacyShowUtil holds id. The entry "all" stands for every private note being
     * unlocked, which is why callers also test "all".
     */
    private boolean isUnLockExist(String id) {
        boolean exist = false;
        Iterator<String> stringIterator = PrivacyShowUtil.getInstance().iterator();
        while (stringIterator.hasNext()) {
            if (id.equals(stringIterator.next())) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Switches the top area to multi-select: refresh is disabled and the search and main bars are
     * hidden. Move and delete appear only when NoteJudgeUtils.judgeRoleCanOperate allows it for
     * the current team, and set-private is hidden inside a team.
     */
    private void showOnLongClickView() {
        binding.moreChoseLayout.setVisibility(View.VISIBLE);
        binding.add.setVisibility(View.GONE);
        binding.refreshLayout.setEnableRefresh(false);
        binding.llSearch.setVisibility(View.GONE);
        binding.rlMainLayout.setVisibility(View.GONE);
        binding.llLongChose.setVisibility(View.VISIBLE);
        if (NoteJudgeUtils.judgeRoleCanOperate(noteModel.getTeam_id())) {
            binding.tvMoveTo.setVisibility(View.VISIBLE);
            binding.Delete.setVisibility(View.VISIBLE);
        }else{
            binding.tvMoveTo.setVisibility(View.GONE);
            binding.Delete.setVisibility(View.GONE);
        }

        if (NoteJudgeUtils.isTeam(noteModel.getTeam_id())) {
            binding.setPrivate.setVisibility(View.GONE);
        } else {
            binding.setPrivate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves multi-select and restores the top area: the search bar if a search is still active,
     * otherwise the main bar together with the add footer. It always calls adapter.setChoseMode,
     * so it relies on the grid or list adapter having been built.
     */
    public void exitMoreChose() {
        adapter.setChoseMode(false);
        binding.refreshLayout.setEnableRefresh(true);
        binding.moreChoseLayout.setVisibility(View.GONE);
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

    /**
     * The inflated footer's MainLayout opens AddNewRemindNote when tapped.
     */
    private void addFoot() {
        // 列表尾部只添加一个新建便签的入口
        if (adapter != null && adapter.getFootDataList().size() == 0) {
            View rootView = LayoutInflater.from(activity).inflate(R.layout.add_note_layout, null);
            RelativeLayout mainLayout = rootView.findViewById(R.id.MainLayout);
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddNewRemindNote();
                }
            });
            adapter.addFooterView(rootView);
        }
    }

    /**
     * Returns false when no grid or list adapter exists, for example in mode 2 before one was
     * built, so callers can test chose mode in any layout.
     */
    public boolean getChoseMode() {
        if (adapter != null) {
            return adapter.getChoseMode();
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Shows one note in mode 2. It sets the static Noteid and refills ChildBeanlist in place with
     * that note's children; while searching, only the children matching KeyWord are taken. It
     * creates RemindNewAdapter on first use, then styles the title, background, add and back icons
     * from the note's theme and the night setting. A private note that PrivacyShowUtil does not
     * list as unlocked gets the lock overlay instead of its children and loses the add button.
     */
    private void ShowNote(String id) {
        Noteid = id;
        if (ChildBeanlist==null){
            ChildBeanlist = new ArrayList<>();
        }
        // The list is cleared in place because RemindNewAdapter was built with this same list
        // object.
        if (!ChildBeanlist.isEmpty()){
            ChildBeanlist.clear();
        }
        RemindBean bean = RemindUntils.getInstance().selectNoteId(Noteid);
        if (search) {
            List<RemindChildBean> oldNotes = RemindChildUntils.getInstance().selectContent(Noteid,KeyWord,noteModel);
            ChildBeanlist.addAll(oldNotes);
        } else {
            List<RemindChildBean> oldNotes = RemindChildUntils.getInstance().selectNoteIdUnDelete(Noteid);
            ChildBeanlist.addAll(oldNotes);
        }
        // The adapter is created only once; later calls restyle it through setColor and
        // setKeyWord.
        if (RemindNewAdapter==null) {
            ThemeBean theme = ThemeUntil.getTheme(activity, bean.getTheme());
            RemindNewAdapter = new RemindNewAdapter(activity, ChildBeanlist,theme,search ? KeyWord : "");
            binding.newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            binding.newRecyclerview.setAdapter(RemindNewAdapter);
            binding.newRecyclerview.setItemViewCacheSize(9999);
        }

        ThemeBean    theme  = ThemeUntil.getTheme(activity, bean);
        RemindNewAdapter.setColor(theme);
        binding.tvTitleText.setText(bean.getTitle());
        // Night mode uses fixed resource colours; day mode parses the theme's content, title and
        // main text colour strings.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.newRecyclerviewLayout.setBackground(BitmapUtil.getBgDrawable(activity.getResources().getColor(R.color.item_layout_bg), Util.dip2px(getActivity(), 8)));
            binding.tvTitleText.setTextColor(activity.getResources().getColor(R.color.black));
            binding.tvTitleText.setBackground(BitmapUtil.getTitleDrawable(activity.getResources().getColor(R.color.item_layout_bg), Util.dip2px(getActivity(), 8)));
        }else{
            binding.newRecyclerviewLayout.setBackground(BitmapUtil.getBgDrawable(Color.parseColor(theme.getContentcolor()), Util.dip2px(getActivity(), 8)));
            binding.tvTitleText.setBackground(BitmapUtil.getTitleDrawable(Color.parseColor(theme.getTitlecolor()), Util.dip2px(getActivity(), 8)));
            binding.tvTitleText.setTextColor(Color.parseColor(theme.getMainTextColor()));
        }
        Drawable back = BitmapUtil.getRecoverDrawable(activity,ThemeUntil.getResource(theme.getEnter_details_icon(), activity));
        // theme8 in night mode uses the plain add icon instead of the theme's own one.
        if (theme.getTheme().equals("theme8")&& SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.add.setBackgroundResource(R.mipmap.add_icon);
        }else{
            binding.add.setBackgroundResource(ThemeUntil.getDrawResource(theme.getAdd_icon(), activity));
        }

        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            if (back!=null){
                back.setColorFilter(activity.getResources().getColor(R.color.white_text_clolor), PorterDuff.Mode.SRC_IN);
            }
        }else{
            if (back!=null){
                back.setColorFilter(null);
            }
        }
        RemindNewAdapter.setKeyWord(KeyWord);
        Drawable left_Lock = null;
        // Left icon: a private note shows the locked or unlocked icon depending on
        // NoteJudgeUtil.GetNoteHavePrivacy; a non-private note with a team id shows the team icon;
        // otherwise there is none and only the back icon on the right remains.
        if ("on".equals(bean.getPrivacy())) {
            boolean LockMode = NoteJudgeUtil.GetNoteHavePrivacy(bean);
            if (LockMode) {
                left_Lock= activity.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Lock_icon(), activity));
            } else {
                left_Lock = activity.getResources().getDrawable(ThemeUntil.getResource(theme.getUnLock_icon(), activity));
            }
        } else {
            if (!TextUtils.isEmpty(bean.getTeam_id())){
                left_Lock = activity.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Team_icon(), activity));
            }
        }

        if (left_Lock==null) {
            binding.tvTitleText.setCompoundDrawables(null, null, back, null);
        } else {
            if (theme.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                left_Lock= activity.getResources().getDrawable(R.mipmap.jr_icon_white);
            }
            // setCompoundDrawables uses the drawable's own bounds, so the left icon is sized to
            // its minimum width and height first; theme8 at night swaps in a white icon before
            // this.
            left_Lock.setBounds(0, 0, left_Lock.getMinimumWidth(), left_Lock.getMinimumHeight());
            binding.tvTitleText.setCompoundDrawables(left_Lock, null, back, null);
        }

        binding.lock.setCompoundDrawables(null, BitmapUtil.getRecoverDrawable(activity,ThemeUntil.getResource(theme.getLock_icon(), getActivity())), null, null);
        // Children are visible when the note is not private, or when either "all" or this note's
        // id is unlocked.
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
     * Unlock prompt for one private note, opened from the newRecyclerviewLayout click; the
     * password check is the same double MD5 with the stored salt. On success it records "all" in
     * PrivacyShowUtil when the lock-all box is ticked, or otherwise this id if it is not there
     * yet. MainActivity.sendPrivateShowBroadcast then announces the change.
     */
    public void showUnLickDialog(String id) {
        View rootview = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(rootview).setCancelable(false).create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_cancel =  rootview.findViewById(R.id.btn_cancel_high_opion);
        Button btn_agree =  rootview.findViewById(R.id.btn_agree_high_opion);
        TextView tvForgetPass = rootview.findViewById(R.id.ForgetThePassword);
        ImageView showPwd = rootview.findViewById(R.id.showPwd);
        CheckBox CbLockAll = rootview.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = rootview.findViewById(R.id.edLayout);
        EditText editText = rootview.findViewById(R.id.etPwd);
        TextView tvUnlockNote = rootview.findViewById(R.id.unlockNote);
        final boolean[] isChecked = {false};
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                SystemUtil.showKeyboard(activity, editText);
            }
        }, 150);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                SystemUtil.showKeyboard(activity, editText);
            }
        }, 150);
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在密文与明文显示之间切换
                if (isChecked[0]) {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.setSelection(editText.getText().length());
                } else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editText.setSelection(editText.getText().length());

                }
                isChecked[0] = !isChecked[0];
            }
        });
        tvForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }

                String md5Pwd = (MD5Utils.getMD5((editText.getText().toString())) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt)));
                String AttxString = MD5Utils.getMD5((md5Pwd));//md5
                if (AttxString.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    if (CbLockAll.isChecked()) {
                        PrivacyShowUtil.getInstance().add("all");
                        MainActivity.sendPrivateShowBroadcast(activity);
                    } else {
                        if (!isExist(id)) {
                            PrivacyShowUtil.getInstance().add(id);
                        }
                        MainActivity.sendPrivateShowBroadcast(activity);
                    }
                    dialog.dismiss();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);//加载动画资源文件
                    edLayout.startAnimation(shake); //给组件播放动画效果
                    tvUnlockNote.setText("密码错误，请重新输入");
                }

            }
        });
        dialog.show();
        dialog.getWindow().setLayout(Util.getScreenWidth(activity)/ 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The same membership test as isUnLockExist; here it keeps an id from being added to
     * PrivacyShowUtil twice.
     */
    private boolean isExist(String id) {
        boolean exist = false;
        Iterator<String> stringIterator = PrivacyShowUtil.getInstance().iterator();
        while (stringIterator.hasNext()) {
            if (id.equals(stringIterator.next())) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * The same test again; ShowNote and the detail click use it to decide whether a private note
     * may be shown.
     */
    private boolean isPrivacyExist(String id) {
        boolean exist = false;
        Iterator<String> stringIterator = PrivacyShowUtil.getInstance().iterator();
        while (stringIterator.hasNext()) {
            if (id.equals(stringIterator.next())) {
                exist = true;
                break;
            }
        }
        return exist;
    }




    /**
     * Posts an Event naming the target tab for the bottom navigation; tapping the reminder tab
     * returns without posting anything.
     */
    public void SwitchFragment(View v) {
        Event event = new Event();
        switch (v.getId()) {
            case R.id.tvAccount:
                event.setWhat("GoAccount");
                break;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
                break;
            case R.id.tvToDoNote:
                event.setWhat("GoToDo");
                break;
            case R.id.tvRemindNote:
                return;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Central click handler keyed by view id. When logged out, flag marks that a chosen note
     * belongs to a team or is private.
     */
    @Override
    public void onClick(View view) {
        int flag = 0;
        switch (view.getId()) {
            case R.id.Delete:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // The condition groups as (team id non-empty) or (privacy "on"), because && binds
                // tighter than ||. Example: a personal note with privacy "on" sets flag to 1, and
                // the delete needs a login.
                if (!Util.isLogin()) {
                    for (RemindBean bean : choseList) {
                        if (!TextUtils.isEmpty(bean.getTeam_id()) && !bean.getTeam_id().equals("") || "on".equals(bean.getPrivacy())) {
                            flag = 1;
                            break;
                        }
                    }
                    if (flag == 1) {
                        Util.showLoginDialog(activity, "删除私密便签或团队便签前请先登录");
                        return;
                    }
                }

                // Chosen private notes that are still locked need the unlock dialog first; only
                // its success leads on to the delete confirmation.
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
                }else{
                    showDialog();
                }
                break;
            case R.id.Topping:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                if (!Util.isLogin()) {
                    for (RemindBean bean : choseList) {
                        if (!TextUtils.isEmpty(bean.getTeam_id()) && !bean.getTeam_id().equals("") || "on".equals(bean.getPrivacy())) {
                            flag = 1;
                            break;
                        }
                    }
                    if (flag == 1) {
                        Util.showLoginDialog(activity, "置顶私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // IsTop true means every chosen note is topped, so the action untops them; any
                // untopped note makes it top them all.
                SetNoteTop(choseList, IsTop ? "off" : "on");
                break;
            case R.id.setPrivate:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Free users may remove privacy, but setting it opens the VIP dialog.
                if (!IsPrivate && RoleCheckUtil.isFree()){
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                    return;
                }
                // Logged-out users never change privacy here; they return after the login prompt,
                // which appears only when a chosen note is private or belongs to a team.
                if (!Util.isLogin()){
                    boolean is_have_private = false;
                    for (RemindBean bean:choseList) {
                        if (!TextUtils.isEmpty(bean.getTeam_id()) && !bean.getTeam_id().equals("")|| "on".equals(bean.getPrivacy())){
                            is_have_private = true;
                            break;
                        }
                    }
                    if (is_have_private){
                        Util.showLoginDialog(activity,"设置私密便签或团队便签前请先登录");
                    }
                    return;
                }
                // Removing privacy skips the password when "all" is unlocked or every chosen id
                // is. Example: two chosen notes with only one unlocked open showUnLickDialog.
                if (IsPrivate) {
                    if (isUnLockExist("all")) {
                        LockPrivateNote();
                    } else {
                        boolean flage = true;
                        for (RemindBean bean : choseList) {
                            if (!isUnLockExist(bean.getNote_id())) {
                                flage = false;
                                break;
                            }
                        }
                        if (flage) {
                            LockPrivateNote();
                        } else {
                            showUnLickDialog();
                        }
                    }
                } else {
                    LockPrivateNote();
                }
                break;
            case R.id.tvStausDelete:
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event = new Event();
                event.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event);
                break;
            case R.id.ibSearch:
                SearchActivity.gotoActivity(activity);
                break;
            case R.id.ibMenu:
                // The sort rule passed on is "update" by default; only a stored value of exactly
                // "create" is passed as "create".
                String check = Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) ? "update" : (SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create") ? "create" : "update");
                DialogUtil.ShowNoteListTypeMenu(activity, binding.ibMenu, "Remind",check, type, new DialogUtil.NoteShowTypeCallBack() {
                    @Override
                    public void onReturnNoteShowType(int mtype) {
                        // The new type is saved and assigned, then the CHANGE_LIST broadcast makes
                        // ChangeList rebuild the views.
                        SPUtil.putInt(KeyUtil.remind_listtype, mtype);
                        type = mtype;
                        sendChanglistBroadcast(activity);
                    }

                    @Override
                    public void onReturnNoteSortType(String sortType) {
                        SPUtil.putString(KeyUtil.Note_Sort_Rule, sortType);
                        // A new sort rule only needs a reload.
                        syncDate();
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
            case R.id.tvCancl:
                exitMoreChose();
                break;
            case R.id.tvChangeRemindType:
                List<MenuItemBean> menus = new ArrayList<>();
                menus.add(new MenuItemBean("全部提醒", R.mipmap.tx_tx));
                menus.add(new MenuItemBean("今日", R.mipmap.db_jr));
                menus.add(new MenuItemBean("过去", R.mipmap.db_gq));
                menus.add(new MenuItemBean("未来7天", R.mipmap.db_wl));
                menus.add(new MenuItemBean("提醒我的", R.mipmap.db_zp));
                DialogUtil.ShowCommTypeMenu(getActivity(), binding.rlMainLayout, menus, "全部提醒", new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        // Position 0 is the all-reminders entry, which is already shown, so it
                        // does nothing; other entries post RemindChangeChangeType with the chosen
                        // label as data.
                        if (position == 0) return;
                        Event typeEvent = new Event();
                        typeEvent.setWhat("RemindChangeChangeType");
                        typeEvent.setData(menus.get(position).getContent());
                        EventBus.getDefault().post(typeEvent);
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });

                break;
            case R.id.tvYinCang:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }

                DialogUtil.showCommDialog(activity, "隐藏","确定隐藏到便签隐藏箱吗？", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        // After confirmation, the chosen notes are hidden by sending visibility
                        // "off".
                        setVisHttp(choseList,"off");
                    }

                    @Override
                    public void onFail() {

                    }
                });

                break;
            case R.id.tvLongChoseCancel:
                exitMoreChose();
                break;
            case R.id.tvMoveTo:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Moving out of a team folder, meaning a non-null team id other than
                // FolderKeyUtils.user, needs a paid role.
                if (StringUtils.isNotNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id())){
                    if ( RoleCheckUtil.isFree()){
                        DialogUtil.showVipProblemDialog(getActivity(),getActivity().getResources().getString(R.string.vip_expire_join_team_title_string));
                        return;
                    }
                }
                // The folder picker applies the same team check to the target, and chosen private
                // notes going into a team must be unlocked before the move.
                final NoteCopyDialog bathMoveDialog = new NoteCopyDialog(activity);
                bathMoveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(FolderBean selectFolderBean) {
                        //点击了之后根据情况选择处理方式，当前dialog需要关闭
                        bathMoveDialog.dismiss();
                        //目标位置是团队，并且当前用户是免费用户，提示开通会员
                        if (StringUtils.isNotNull(selectFolderBean.getTeam_id()) && !FolderKeyUtils.user.equals(selectFolderBean.getTeam_id())){
                            if (RoleCheckUtil.isFree()){
                                DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                        }
                        //如果便签中有私密便签，并且目标文件夹是个团队
                        if (NoteJudgeUtils.havePrivacyNotes(new ArrayList<>(choseList))&&StringUtils.isNotNull(selectFolderBean.getTeam_id()) && !FolderKeyUtils.user.equals(selectFolderBean.getTeam_id())){
                            DialogUtil.showDeleteAfterUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    //移动的操作在此
                                    onBathMoveNoteToFolder(selectFolderBean, choseList);
                                }
                                @Override
                                public void onFail() {

                                }
                            });
                        }else{
                            //移动的操作在此
                            onBathMoveNoteToFolder(selectFolderBean, choseList);
                        }
                    }
                });
                bathMoveDialog.show();
                break;
            case R.id.tvCancel:
                // Closes search, restores the saved layout type from SPUtil, and rebuilds the
                // views for it.
                CancelSerachMode();
                type = SPUtil.getInt(KeyUtil.remind_listtype);
                ChangeList();
                break;
            case R.id.tvNoteMenu:
                Event accountEvent = new Event();
                accountEvent.setWhat("ShowAccount");
                EventBus.getDefault().post(accountEvent);
                break;
            case R.id.ivAddClass:
                // The tag set by ChangeAddClass tells whether the button currently shows the
                // drop-down or the add icon. In drop-down mode a menu lists the notes plus an add
                // entry: a returned String equal to the add label creates a note, and a returned
                // RemindBean is selected, shown and scrolled to in the strip. With the add icon
                // the button simply creates a note.
                if (binding.ivAddClass.getTag() instanceof Integer && (int)binding.ivAddClass.getTag() == R.mipmap.main_quanjing_drop_down){
                    DialogUtil.ShowMoreNoteListMenu(activity, binding.ivAddClass, list, Noteid, new DialogUtil.ObjectCallBack() {
                        @Override
                        public void onReturn(Object object) {
                            if (object instanceof String){
                                if (object.equals("添加")){
                                    AddNewRemindNote();
                                }
                            }else if (object instanceof RemindBean){
                                RemindBean bean = (RemindBean) object;
                                classAdapter.setClassid(bean.getNote_id());
                                ShowNote(bean.getNote_id());
                                int ScrollPosition = 0;
                                for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                                    if (classAdapter.getDataList().get(i).getNote_id().equals(bean.getNote_id())) {
                                        ScrollPosition = i;
                                        break;
                                    }
                                }
                                if (ScrollPosition>=classAdapter.getDataList().size()){
                                    return;
                                }
                                binding.titleRecycleView.scrollToPosition(ScrollPosition);
                            }
                        }

                        @Override
                        public void onDissMiss() {

                        }
                    });
                    return;
                }
                AddNewRemindNote();
                break;
            case R.id.ibNoteAdd:
                AddNewRemindNote();
                break;
            case R.id.add:
                // Quick-add into the shown note is refused while a remind refresh runs or while
                // the note is still loading. It opens when Util.isLocal accepts the team id and
                // the note is not private, or whenever the user is logged in.
                RemindBean bean = RemindUntils.getInstance().selectNoteId(Noteid);
                if (BaseApplication.getInstance().getRemindRefresh() ||
                        LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    return;
                }
                if (Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy()) || Util.isLogin()) {
                    ThemeBean theme = ThemeUntil.getTheme(activity,bean);
                    RemindDetailedActivity.gotoFastCreateActivity(activity,theme,bean.getNote_id(),true);
                } else {
                    Util.showLoginDialog(activity, "请先登录");
                }
                break;
            // Tapping the child list opens the note's details after the same upload and login
            // checks; a private note that is not unlocked first opens the unlock dialog for
            // Noteid.
            case R.id.newRecyclerviewLayout:
                bean = RemindUntils.getInstance().selectNoteId(Noteid);
                if ("on".equals(bean.getPrivacy())) {
                    if (isPrivacyExist("all") || isPrivacyExist(bean.getNote_id())) {
                        if (BaseApplication.getInstance().getRemindRefresh() ||
                                LoadNoteShowUtil.isexist(bean.getNote_id())) {
                            ToastUtil.show("当前便签正在上传,请稍后再来操作");
                            return;
                        }
                        if (Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy()) || Util.isLogin()) {
                            ThemeBean theme = ThemeUntil.getTheme(activity,bean);
                            RemindDetailedActivity.gotoActivity(activity,theme,bean.getNote_id());
                        } else {
                            Util.showLoginDialog(activity, "请先登录");
                        }
                    } else {
                        showUnLickDialog(Noteid);
                    }
                } else {
                    if (BaseApplication.getInstance().getRemindRefresh() ||
                            LoadNoteShowUtil.isexist(bean.getNote_id())) {
                        ToastUtil.show("当前便签正在上传,请稍后再来操作");
                        return;
                    }
                    if (Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy()) || Util.isLogin()) {
                        ThemeBean theme = ThemeUntil.getTheme(activity,bean);
                        RemindDetailedActivity.gotoActivity(activity,theme,bean.getNote_id());
                    } else {
                        Util.showLoginDialog(activity, "请先登录");
                    }
                }
                break;

        }
    }

    /**
     * Moves the chosen notes to selectFolderBean unless they are already there. A team id equal to
     * FolderKeyUtils.user is treated as "" on both sides before comparing. Example: current team
     * user and folder f1, target team "" and folder f1: no request is sent, multi-select just
     * closes and the data reloads.
     */
    private void onBathMoveNoteToFolder(FolderBean selectFolderBean, List<RemindBean> choseList) {
        List<Object> list = new ArrayList<>();
        list.addAll(choseList);
        //目标的团队id和文件夹id与当前一致时不需要移动
        String team_id = selectFolderBean.getTeam_id();
        String folder_id = selectFolderBean.getFolder_id();
        String originNoteTeamId = noteModel.getTeam_id();
        String originNoteFolderId = noteModel.getFolder_id();
        team_id = FolderKeyUtils.user.equals(team_id) ? "" : team_id;
        originNoteTeamId = FolderKeyUtils.user.equals(originNoteTeamId) ? "" : originNoteTeamId;
        if (team_id.equals(originNoteTeamId) && folder_id.equals(originNoteFolderId)){
            exitMoreChose();
            syncDate();
            return;
        }
        NoteOperationHelper.getInstance().move_notes("remind_note",noteModel.getTeam_id(),list, selectFolderBean, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> object,boolean is_success) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (is_success) {
                        ToastUtil.show("移动成功");
                    } else {
                        ToastUtil.show("本地移动成功");
                    }
                }
                exitMoreChose();
                syncDate();
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
                exitMoreChose();
                syncDate();
            }
        });

    }

    /**
     * Plays the hide animation and closes the keyboard, then after 200 ms shows either the
     * multi-select bar or the main bar. The SEARCH_COMPLETES broadcast is sent immediately, so
     * receiver clears KeyWord and search and reloads.
     */
    private void CancelSerachMode() {
        binding.llSearch.startAnimation(hide);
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
     * Handles EventBus events on the main thread; each if matches one event name, and several can
     * only run for different events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String what = event.getWhat();
        // A cancel request closes the search whenever one is active, whether or not multi-select
        // is on; only without a search does it close multi-select.
        if (event.getWhat().equals("CancelSerach")) {
            if (search && getChoseMode()) {
                CancelSerachMode();
            } else if (search && !getChoseMode()) {
                CancelSerachMode();
            } else if (!search && getChoseMode()) {
                exitMoreChose();
            }
        }
        // Rebuilds the login banner with the same rule and clickable span as assignViews.
        if (event.getWhat().equals("LoginOut")) {
            boolean is_show_un_login_view = false;
            if (Util.isLogin()){
                is_show_un_login_view = false;
            }else{
                if (BaseApplication.getInstance().getHiddenUnLogin()) {
                    is_show_un_login_view = false;
                }else{
                    is_show_un_login_view = true;
                }
            }
            binding.rlUnLogin.setVisibility(is_show_un_login_view ? View.VISIBLE : View.GONE);
            if (is_show_un_login_view){
                binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String str = binding.tvStatus.getText().toString();
                SpannableStringBuilder styledText = new SpannableStringBuilder();
                styledText.append(str);
                styledText.setSpan(new ClickableSpan(){
                    @Override
                    public void onClick(@NonNull View widget) {
                        LoginActivity.gotoActivity(activity);
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#0C84FF"));
                        ds.setUnderlineText(false);
                    }
                }, str.length() - 2, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                binding.tvStatus.setText(styledText);
                binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        }

        if (event.getWhat().equals("UnLoginStatusChange")) {
            binding.rlUnLogin.setVisibility(View.GONE);
        }
        // The badge is hidden at zero unread notifications and otherwise shows their count.
        if (event.getWhat().equals("NotificationSync") && qBadgeView != null) {
            qBadgeView.hide(NotificationUntils.getInstance().selectUnRead().size() == 0 ? true : false);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }

        if (event.getWhat().equals("ChangeFolder")) {
            syncDate();
        }

        // Stores the id for the next mode-2 syncDate to select; values that Util.isLocal accepts
        // are ignored.
        if (event.getWhat().equals("RemindSelectedNote")){
            String id = event.getData();
            if (!Util.isLocal(id)){
                EventRollNote = id;
            }
        }

        if (event.getWhat().equals("ChangeModule")) {
            initBottomView();
        }

        if (event.getWhat().equals("RemindParentShow")) {
            if (!isHidden) {
                ShowOnPauseStatusBarColor();
            }
        }
        if ("select_note_team_change".equals(what)){
            syncDate();
        }
        // A rename matters only when it is the folder shown; without a stored snapshot the
        // fragment always reloads.
        if (EventKeyUtils.rename_folder.equals(what)){
            FolderModel newModel = ModelHelper.getInstance().getNoteModel();
            if (noteModel == null){
                syncDate();
                return;
            }
            if (newModel.getFolder_id().equals(noteModel.getFolder_id())){
                syncDate();
            }
        }
        if (EventKeyUtils.delete_folder.equals(what) || EventKeyUtils.disband_folder.equals(what)){
            syncDate();
        }
        // Same folder and team: for a real team it reloads only when the team is gone from the
        // local contacts, and otherwise just refreshes the header name; in personal space nothing
        // happens. A different folder or team always reloads.
        if ("team_date_change".equals(what)){
            if (noteModel == null){
                return;
            }
            FolderModel newModel = ModelHelper.getInstance().getNoteModel();
            if (newModel.getFolder_id().equals(noteModel.getFolder_id()) && newModel.getTeam_id().equals(noteModel.getTeam_id())){
                if (!FolderKeyUtils.user.equals(noteModel.getTeam_id())){
                    if ( ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id()) == null) {
                        syncDate();
                    }else{
                        updateFolderView();
                    }
                }
            }else{
                syncDate();
            }
        }
        // The end of a sync stops the pull-to-refresh spinner started in assignViews, and reloads
        // when the fragment is visible and not searching.
        if (what.equals(EventKeyUtils.synchronization_is_completed)){
            if (binding.refreshLayout.isRefreshing()){
                binding.refreshLayout.finishRefresh(true);
            }
            if (!isHidden) {
                if (!search) {
                    syncDate();
                }
            }
        }
    }

    /**
     * Attaches the shared bottom navigation only when the host is MainActivity, with the reminder
     * entry selected, and keeps the badge view it returns.
     */
    private void initBottomView() {
        if (activity instanceof MainActivity){
            ViewHelper.addMainBottomView(activity, binding.vMask, binding.llBottmlayout, "提醒", new ViewHelper.addMainModelViewCallBack() {
                @Override
                public void getQBadgeView(QBadgeView mQBadgeView) {
                    qBadgeView = mQBadgeView;
                }
            });
        }
    }

    /**
     * Detaches the bottom bar added by initBottomView; binding is tested because it is set only
     * once onCreateView has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding!=null){
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    /**
     * Every edit of etKeyWord stores the text in KeyWord and reloads; syncDate applies it only
     * while search is true.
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
            String str = s.toString();
            KeyWord = str;
            syncDate();
        }
    };
    /**
     * Creates an empty reminder note in the current folder and opens it. Free users are stopped
     * once they have 10 or more notes, and also when inside a team folder. The note id is the
     * current millisecond time, and the title is the formatted time or the default title depending
     * on TitleIsNow. The bean is inserted only after the role check passes.
     */
    private void AddNewRemindNote() {
        if (RoleCheckUtil.isFree()) {
            if (RoleCheckUtil.getNoteSize() >= 10) {
                DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                return;
            }
        }
        if (StringUtils.isNotNull(noteModel.getTeam_id())){
            if ( !FolderKeyUtils.user.equals(noteModel.getTeam_id()) && RoleCheckUtil.isFree() ){
                DialogUtil.showVipProblemDialog(getActivity(),getActivity().getResources().getString(R.string.vip_expire_join_team_title_string));
                return;
            }
        }
        String stringTime = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        RemindBean bean = new RemindBean();
        bean.setServer_id("");
        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
        bean.setTop("off");
        bean.setTop_at(0);
        bean.setPrivacy("off");
        bean.setTop_at(0);
        bean.setTheme(StringUtils.getThemeString());
        bean.setStandbyString1("Middle");
        bean.setDelete_at(0);
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? stringTime : StringUtils.getTitleString());
        // 获取当前noteModel 如果不是默认的 说明是团队文件夹或者个人的其他文件夹
        String current_team_id = "";
        // The team id counts only when it is non-empty and not FolderKeyUtils.user. A team missing
        // from the local contacts aborts with a toast; a personal note gets the user id instead.
        if (!FolderKeyUtils.user.equals(noteModel.getTeam_id()) && !StringUtils.isNull(noteModel.getTeam_id())) {
            current_team_id = noteModel.getTeam_id();
        }
        // 创建note是创建个人便签还是团队便签 创建团队便签 需要传入团队id和团队相关的role_id
        if (!StringUtils.isNull(current_team_id)) {
            ContactManagementBean team_bean = ContactManagementUtils.getInstance().selectTeamId(current_team_id);
            if (team_bean == null) {
                ToastUtil.show("该团队不存在");
                return;
            }
            bean.setTeam_id(team_bean.getTeam_id());
            bean.setTeam_role(team_bean.getMy_team_role());
        } else {
            bean.setTeam_id("");
            bean.setUser_id(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
        }
        // 获取当前noteModel 是默认的 说明是默认的文件夹或者默认的团队文件夹
        String folder_id = noteModel.getFolder_id();
        // The default-folder and privacy markers in folder_id are not real folders: both become
        // "", and the privacy marker makes the note private instead.
        if (folder_id.contains(FolderKeyUtils.default_folder_setting)){
            folder_id = "";
        }
        // 私密是特殊文件夹 不设置folder_id，只将便签设为私密
        if (folder_id.contains(FolderKeyUtils.privacy)){
            bean.setPrivacy("on");
            folder_id = "";
        }
        if (!StringUtils.isNull(folder_id)) {
            FolderBean folderBeanRequestModel = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
            // A folder id that is unknown locally is treated as the default folder, although
            // fold_at is still stamped.
            if (folderBeanRequestModel == null) {
                //看起来也没有什么好处理的 直接当成默认文件夹处理
                bean.setFolder_id("");
                bean.setParent_folder_id("");
            } else {
                bean.setFolder_id(folderBeanRequestModel.getFolder_id());
                bean.setParent_folder_id(folderBeanRequestModel.getParent_folder_id());
            }
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        } else {
            bean.setFolder_id("");
            bean.setParent_folder_id("");
        }

        //角色判断放在请求参数获取之后
        if (!NoteJudgeUtils.judgeRoleCanCreate(activity, bean.getTeam_id())) {
            return;
        }

        // After insertion the note is registered with PrivacyShowUtil and opened in fast-add mode
        // with its theme.
        RemindUntils.getInstance().insert(bean);
        PrivacyShowUtil.addShowNote(bean);
        ThemeBean theme = ThemeUntil.getTheme(activity, bean);
        RemindDetailedActivity.gotoFastAddActivity(activity, theme, bean.getNote_id(),true,true);
    }

    /**
     * Hides a copy of the chosen notes as a batch; both callbacks close multi-select and reload.
     */
    private void setVisHttp(List<RemindBean> choseList, String visibility) {
        ArrayList list = new ArrayList<>(choseList);
        NoteOperationHelper.getInstance().notes_visibility(noteModel.getTeam_id(),visibility,"remind_note", list, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> object,boolean is_success) {
                if (BaseApplication.getInstance().isShow_operate_toast()){
                    if (is_success){
                        ToastUtil.show("隐藏成功");
                    }else{
                        ToastUtil.show("本地隐藏成功");
                    }
                }

                exitMoreChose();
                syncDate();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.show(errorMsg);
                exitMoreChose();
                syncDate();
            }
        });
    }

    /**
     * Sets top to "on" or "off" for a copy of the chosen notes; both callbacks close multi-select
     * and reload.
     */
    private void SetNoteTop(List<RemindBean> choseList, String top) {
        ArrayList list = new ArrayList<>(choseList);
        NoteOperationHelper.getInstance().notes_top(noteModel.getTeam_id(), top, "remind_note", list, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> object,boolean is_success) {
                if (BaseApplication.getInstance().isShow_operate_toast()){
                    if (is_success){
                        ToastUtil.show("设置成功");
                    }else{
                        ToastUtil.show("本地设置成功");
                    }
                }
                exitMoreChose();
                syncDate();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.show(errorMsg);
                exitMoreChose();
                syncDate();
            }
        });

    }
    /**
     * Tracks show and hide transactions; onResume and the sync and RemindParentShow events skip
     * their work while it is true.
     */
    private boolean isHidden = false;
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
     * From API 21, sets a white status bar with the draw-bars flag and takes the bar icon colours
     * from ThemeUntil. It runs whenever the fragment becomes visible and on RemindParentShow.
     */
    public void ShowOnPauseStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity,null));
        }
    }

    /**
     * Note id waiting to be selected by the next mode-2 syncDate; RemindSelectedNote sets it, and
     * it is cleared after use.
     */
    private String EventRollNote = "";
    /**
     * Runs inside post() so the measured widths are current. If the space left beside the strip's
     * content is at most 40 dp, the strip is narrowed to the parent width minus 65 dp and
     * ivAddClass becomes the drop-down; otherwise the strip wraps its content and ivAddClass shows
     * the add icon. Example at 3 px per dp: parent 1080 and content 1000 leave 80, which is not
     * above 120, so the width becomes 885.
     */
    private void ChangeAddClass() {
        binding.titleRecycleView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                binding.titleRecycleView.getLocationOnScreen(location);
                int parentWidth = binding.titleLayout.getMeasuredWidth();

                int measuredWidth = parentWidth - (binding.titleRecycleView.getVisibility() == View.VISIBLE ? binding.titleRecycleView.computeHorizontalScrollRange() : 0);
                boolean isVisible = measuredWidth > Util.dp2px(BaseApplication.getInstance(), 40);
                if (!isVisible) {
                    ConstraintLayout.LayoutParams src_params = (ConstraintLayout.LayoutParams) binding.titleRecycleView.getLayoutParams();
                    src_params.width = parentWidth - Util.dp2px(activity, 65);
                    binding.titleRecycleView.setLayoutParams(src_params);
                    binding.ivAddClass.setImageResource(R.mipmap.main_quanjing_drop_down);
                    binding.ivAddClass.setTag(R.mipmap.main_quanjing_drop_down);
                } else {
                    ConstraintLayout.LayoutParams src_params = (ConstraintLayout.LayoutParams) binding.titleRecycleView.getLayoutParams();
                    src_params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT ;
                    binding.titleRecycleView.setLayoutParams(src_params);
                    binding.ivAddClass.setImageResource(R.mipmap.add_class_icon);
                    binding.ivAddClass.setTag(R.mipmap.add_class_icon);
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivAddClass.getLayoutParams();
                ConstraintSet mset = new ConstraintSet();
                mset.clone(binding.titleLayout);
                // ivAddClass is anchored to the strip's top and right edge; with the strip hidden
                // it is placed 10 dp from the parent's top and gets a 10 dp left margin.
                if (binding.titleRecycleView.getVisibility() == View.VISIBLE){
                    params.setMargins(0,0,0,0);
                    binding.ivAddClass.setLayoutParams(params);
                    mset.connect(binding.ivAddClass.getId(), ConstraintSet.TOP, binding.titleRecycleView.getId(), ConstraintSet.TOP, 0);
                    mset.connect(binding.ivAddClass.getId(), ConstraintSet.LEFT, binding.titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                }else{
                    params.setMargins(Util.dp2px(activity,10),0,0,0);
                    binding.ivAddClass.setLayoutParams(params);
                    mset.connect(binding.ivAddClass.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, Util.dp2px(activity,10));
                    mset.connect(binding.ivAddClass.getId(), ConstraintSet.LEFT, binding.titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                }
                mset.applyTo(binding.titleLayout);
            }
        });
    }
    /**
     * Copy of the current folder model used by searches, creation, batch actions and the event
     * comparisons; updateFolderView refreshes it.
     */
    private FolderModel noteModel ;
    /**
     * Takes a clone of the shared folder model and sets the header name. In personal space an
     * empty folder id shows the user label, the default-folder marker the default folder's name,
     * the privacy id a fixed name, and any other id its folder name, with the fallback kept when
     * the folder is unknown. In a team an empty folder shows the team name, a real folder its
     * name, and the default marker the team's default folder; an unknown team keeps the fallback.
     * trb appears only for free users inside a team.
     */
    private void updateFolderView(){
        noteModel  =  ModelHelper.getInstance().getNoteModel().clone();
        String folder_team_name = "全部";
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())){
            binding.trb.setVisibility(View.GONE);
            String name = folder_team_name;
            if (StringUtils.isNull(noteModel.getFolder_id())){
                name = FolderKeyUtils.user_param;
            }else if(noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)){
                name = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean().getFolder_name();
            }else if (FolderKeyUtils.privacy.equals(noteModel.getFolder_id())){
                name = "私密";
            }else {
                FolderBean folderBeanRequestModel = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                if (folderBeanRequestModel!=null){
                    name = folderBeanRequestModel.getFolder_name();
                }
            }
            folder_team_name = name;
        }else{
            if ( RoleCheckUtil.isFree()){
                binding.trb.setVisibility(View.VISIBLE);
            }else {
                binding.trb.setVisibility(View.GONE);
            }
            String name = folder_team_name;
            ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (teamBean!=null){
                if (StringUtils.isNull(noteModel.getFolder_id())){
                    name = teamBean.getTeam_name();
                }else if(!StringUtils.isNull(noteModel.getFolder_id()) && !noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    FolderBean folderBeanRequestModel = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                    if (folderBeanRequestModel!=null){
                        name = folderBeanRequestModel.getFolder_name();
                    }
                }else {
                    name = teamBean.getDefault_folder_setting_bean().getFolder_name();
                }
            }
            folder_team_name = name;
        }
        binding.tvNoteMenu.setText(folder_team_name);
    }

}
