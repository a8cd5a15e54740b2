/*
 * Shows the common-note list for the selected personal folder or team. Rows come from
 * OrdinaryUntils into one shared list, and OrdinaryAdapter renders them as a two-column staggered
 * grid or a single-column list. Changes reach the fragment in three ways: local broadcasts handled
 * by receiver, EventBus events handled in onMessageEvent, and Handler messages posted from
 * batch-operation callbacks; most of them end in syncDate, which reloads the list or reruns the
 * active search. A long press puts the adapter into choose mode, and the bottom bar then applies
 * pin, privacy, hide, move or delete to choseList through NoteOperationHelper before exitMoreChose
 * restores the normal bars. Registration with EventBus and the receiver happens in onViewCreated
 * and must stay paired with the removal in onDestroyView.
 */
package com.solbeto.aiyanote.fragment.commom;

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
import com.solbeto.aiyanote.activity.note.create.CreateCommonNoteActivity;
import com.solbeto.aiyanote.activity.search.SearchActivity;
import com.solbeto.aiyanote.adapter.OrdinaryAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.databinding.OrdinaryFragmentBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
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
 * Acts as its own click listener: onClick switches on the ids of the top bar, the choose-mode bar
 * and the bottom action buttons. The host context is expected to implement CommLongListener so the
 * bar-visibility callback in assignViews has somewhere to go.
 */
public class OrdinaryFragment extends Fragment implements View.OnClickListener {

    /**
     * Broadcast action names handled by receiver; the static send...Broadcast helpers further down
     * build intents with these actions and send them through the given activity.
     */
    public static String SEARCH_COMPLETES = "ORDINARYFRAGMENT_SEARCH_COMPLETES";

    public static String SEARCHING = "ORDINARYFRAGMENT_SEARCHING";

    public static String START_SEARCH = "ORDINARYFRAGMENT_START_SEARCH";

    public static String CHANGE_LIST = "ORDINARYFRAGMENT_CHANGE_LIST";

    public static String DELETE_TEAM = "ORDINARYFRAGMENT_DELETE_TEAM";

    public static String CHANGE_DATE = "ORDINARYFRAGMENT_CHANGE_DATE";

    public static String PRIVATE_CHANGE = "PRIVATE_CHANGE";

    /**
     * Static, so one value is shared by every instance: it is set to the id from a
     * MainActivity.LAODIMG_NOTE broadcast and reset to an empty string when a CHANGE_DATE
     * broadcast arrives.
     */
    public static String LoadNoteId = "";

    private OrdinaryFragmentBinding binding;

    private List<OrdinaryBean> list;

    private OrdinaryAdapter adapter;

    private Activity activity;

    /**
     * True only when every chosen note is pinned; it picks the pin or unpin label and icon, and is
     * recomputed each time the adapter reports a new selection.
     */
    private boolean IsTop;

    /**
     * True only when every chosen note has privacy "on"; it picks the privacy button label, makes
     * LockPrivateNote send "off" instead of "on", and sends onClick down the unlock-check path for
     * removing privacy.
     */
    private boolean IsPrivate;

    /**
     * Snapshot of the adapter's current selection, cleared and refilled on each choose callback;
     * every batch action reads it and wraps it in a new ArrayList<Object> before passing it to
     * NoteOperationHelper.
     */
    private List<OrdinaryBean> choseList=new ArrayList<>();

    /**
     * Assigned in onAttach only when the host context implements CommLongListener; otherwise it
     * stays null.
     */
    private CommLongListener listener;

    /**
     * Clone of ModelHelper's note model taken in updateFolderView; because it is a snapshot,
     * onMessageEvent can compare it with the live model to tell whether a renamed or changed
     * folder is the one on screen.
     */
    private FolderModel noteModel;

    Animation show;

    Animation hide;

    private QBadgeView qBadgeView;

    /**
     * List layout choice persisted under KeyUtil.comm_listtype: 0 selects the two-column staggered
     * grid, any other value the vertical linear list.
     */
    public int type = 0;

    /**
     * True while a search is open; syncDate then reruns search(KeyWord) instead of loading every
     * note, and onResume, onHiddenChanged and the sync-completed event skip their reload so the
     * results are not overwritten.
     */
    boolean sercher;

    /**
     * Latest search text, written by textWatcher on every edit and reused by syncDate and the
     * DELETE_TEAM branch while sercher is true.
     */
    private String KeyWord;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        // The action checks are separate if statements, but each intent carries a single action,
        // so at most one branch runs per broadcast.
        @Override
        public void onReceive(Context mcontext, Intent intent) {

            String action = intent.getAction();

            // Sent after the list type changes; ChangeList swaps the layout manager to match type.
            if (action.equals(CHANGE_LIST)) {

                ChangeList();
            }

            if (action.equals(CHANGE_DATE)) {

                // Both the current and the previous note id are removed from LoadNoteShowUtil and
                // LoadNoteId is reset before the list is reloaded.
                String id = intent.getStringExtra("id");
                String OldNote = intent.getStringExtra("oldid");
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(OldNote);
                LoadNoteId = "";

                syncDate();
            }

            if (action.equals(SEARCH_COMPLETES)) {

                // The add button stays hidden while choose mode is still on, because
                // showLongClickView hid it and only exitMoreChose brings it back.
                if (!adapter.getChoseMode()) {
                    binding.ivAddNote.setVisibility(View.VISIBLE);
                }
                sercher = false;
                syncDate();

            }

            if (action.equals(START_SEARCH)) {

                // Entering search empties the list and shows the empty view, so nothing is listed
                // until textWatcher calls search with a keyword; the adapter footer is removed and
                // the add button hidden for the duration of the search.
                sercher = true;
                list.clear();
                binding.recyclerview.setVisibility(View.GONE);
                binding.none.setVisibility(View.VISIBLE);
                binding.ivAddNote.setVisibility(View.GONE);
                adapter.remveFoot();
                adapter.notifyDataSetChanged();
            }

            if (action.equals(PRIVATE_CHANGE)) {
                adapter.notifyDataSetChanged();
            }

            // A deleted team refreshes whatever is on screen: the full list normally, or the
            // current search results when a search is open.
            if (action.equals(DELETE_TEAM)) {
                if (!sercher) {
                    syncDate();
                } else {
                    search(KeyWord);
                }
            }
            // Records the id carried by the intent both in the static LoadNoteId and in
            // LoadNoteShowUtil.
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                String note_id = intent.getStringExtra("id");
                LoadNoteId = note_id;
                LoadNoteShowUtil.AddString(note_id);
            }
            // Leaving the app drops choose mode so the selection bar is not left showing.
            if (action.equals(MainActivity.EXIT_APP)) {
                if (getChoseMode()) {
                    exitMoreChose();
                }
            }
        }
    };

    /**
     * Created during field initialisation, so it runs on the looper of the thread that constructs
     * the fragment; batch-operation callbacks post what=1 here, which routes their reload through
     * this handler.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    syncDate();
                    break;
                //删除多个失败
                case 2:
                    syncDate();
                    ToastUtil.show("删除失败");
                    break;
                // Messages 3 and 4 come from syncDate: 3 means the reloaded list is empty and
                // shows the empty view, 4 shows the list; both clear the adapter's search key so
                // no stale keyword stays applied.
                case 3:
                    binding.recyclerview.setVisibility(View.GONE);
                    binding.none.setVisibility(View.VISIBLE);
                    adapter.SetSearchKey("");
                    break;
                case 4:
                    binding.recyclerview.setVisibility(View.VISIBLE);
                    binding.none.setVisibility(View.GONE);
                    adapter.SetSearchKey("");
                    break;
                case 5:
                    syncDate();
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through DataBindingUtil and sets this fragment as the layout's ordinary binding
        // variable before returning the root view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ordinary_fragment, container, false);
        // Cached host activity, used by later callbacks, dialogs and the receiver unregistration
        // in onDestroyView.
        activity=getActivity();
        binding.setOrdinary(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects registering the same subscriber twice, and both this and the receiver
        // are undone in onDestroyView, so the two lifecycle methods must stay paired.
        EventBus.getDefault().register(this);
        registerReceiver();
        assignViews(view);
        // binding.trb is tied to binding.target and to the add and menu buttons; updateFolderView
        // later shows it only in team spaces for free roles.
        binding.trb.setupWith(activity,binding.target);
        binding.trb.setRelated_views(binding.ibNoteAdd,binding.ibMenu);
    }

    private void assignViews(View view) {
        // Marks the fragment as visible, because onResume and the sync-completed event read
        // isHidden before reloading.
        isHidden=false;
        updateFolderView();
        // The list type must be read before the layout manager is chosen below.
        type=SPUtil.getInt(KeyUtil.comm_listtype);
        initBottomView();
        binding.etKeyWord.addTextChangedListener(textWatcher);
        show = AnimationUtils.loadAnimation(getActivity(), R.anim.in);
        hide = AnimationUtils.loadAnimation(getActivity(), R.anim.out);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setDisableContentWhenRefresh(true);
        list = OrdinaryUntils.getInstance().selectAllAndDelete();
        // The adapter is built only when the RecyclerView has none yet; the list object passed in
        // is the one syncDate and search later clear and refill in place instead of replacing it.
        if (binding.recyclerview.getAdapter() == null) {
            adapter = new OrdinaryAdapter(getActivity(), list,"");
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // In grid mode gaps are not handled automatically, so every scroll state change calls
            // invalidateSpanAssignments to let the staggered layout recompute which column each
            // item sits in.
            if (type==0){
                manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        manager.invalidateSpanAssignments();
                    }
                });
                binding.recyclerview.setLayoutManager(manager);
            }else {
                binding.recyclerview.setLayoutManager(new LinearLayoutManager(
                        getActivity(),LinearLayoutManager.VERTICAL,false));
            }
            // Item spacing of 10 dp, converted to pixels for SpaceItemDecoration.
            int space=Util.dp2px(getActivity(),10);
            binding.recyclerview.addItemDecoration(new SpaceItemDecoration(space));
            binding.recyclerview.setAdapter(adapter);
            // A cache size of 9999 keeps off-screen item views in the RecyclerView's cache instead
            // of sending them to the recycled view pool.
            binding.recyclerview.setItemViewCacheSize(9999);
        }
        adapter.notifyDataSetChanged();
        // The empty view and the list are shown exclusively of each other depending on whether the
        // first load found any notes.
        if (list.isEmpty()){
            binding.recyclerview.setVisibility(View.GONE);
            binding.none.setVisibility(View.VISIBLE);
        }else {
            binding.recyclerview.setVisibility(View.VISIBLE);
            binding.none.setVisibility(View.GONE);
        }

        // Called with the adapter's whole selection every time it changes; it recomputes IsTop and
        // IsPrivate, refreshes choseList, relabels the pin and privacy buttons and updates the
        // selected-count text.
        adapter.InterfaceChose(new OrdinaryAdapter.InterfaceChose() {
            @Override
            public void onChoseOnclik(List<OrdinaryBean> ChoseList) {
                // Both loops stop at the first note that breaks the rule: pin states [on, on, off]
                // leave IsTop false after the third note, [on, on] leave it true; an empty
                // selection resets both flags to false and empties choseList.
                if (!ChoseList.isEmpty()){
                    for (OrdinaryBean bean:ChoseList){
                        if (bean.getTop().equals("off")){
                            IsTop =false;
                            break;
                        }else {
                            IsTop =true;
                        }
                    }
                    for (OrdinaryBean bean:ChoseList){
                        if (!"on".equals(bean.getPrivacy())){
                            IsPrivate=false;
                            break;
                        }else {
                            IsPrivate=true;
                        }
                    }
                    // choseList is cleared before addAll so it mirrors the adapter's selection
                    // instead of accumulating earlier picks.
                    if (!choseList.isEmpty()){
                        choseList.clear();
                    }
                    choseList.addAll(ChoseList);
                }else {
                    IsTop =false;
                    IsPrivate=false;
                    if (!choseList.isEmpty()){
                        choseList.clear();
                    }
                }
                binding.Topping.setText( IsTop ?"取消置顶":"置顶");
                binding.setPrivate.setText( IsPrivate ?"取消私密":"设置私密");
                // 获取drawable
                Drawable drawable = activity.getResources().getDrawable(IsTop ?R.mipmap.up_icon_cancel:R.mipmap.up_icon );
                // 设置颜色，也可以使用drawable.mutate()方法防止一改全改
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    // SRC_IN keeps the icon's shape but replaces its colour, so the same image
                    // reads in both night and day themes.
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                } else {
                    drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                }
                // 必须设置图片大小，否则不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // 顶部的图片样式
                binding.Topping.setCompoundDrawables(null, drawable, null, null);
                // The count text shows the size of the selection passed in by the adapter, e.g.
                // three chosen notes give a count of 3.
                binding.tvChoseNum.setText("已选择" + ChoseList.size() + "项");
            }
        });

        adapter.Interface(new OrdinaryAdapter.Interface() {
            // Runs when a long press starts choose mode: nothing is selected yet, so both flags
            // reset and the bar starts in its pin and set-private state before showLongClickView
            // swaps the bars.
            @Override
            public void onLongOnclik() {
                IsTop =false;
                IsPrivate=false;
                binding.Topping.setText( IsTop ?"取消置顶":"置顶");
                binding.setPrivate.setText( IsPrivate ?"取消私密":"设置私密");
                // 获取drawable
                Drawable drawable = activity.getResources().getDrawable(IsTop ?R.mipmap.up_icon_cancel:R.mipmap.up_icon );
                // 设置颜色，也可以使用drawable.mutate()方法防止一改全改
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                } else {
                    drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                }
                // 必须设置图片大小，否则不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // 顶部的图片样式
                binding.Topping.setCompoundDrawables(null, drawable, null, null);
                showLongClickView();
            }
        });

        // An automatic refresh is triggered on view creation only when Util.isVip() holds and
        // binding.trb is hidden.
        if (Util.isVip() && binding.trb.getVisibility()==View.GONE){
            binding.refreshLayout.autoRefresh();
        }
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A missing role value is stored as "0000" before RoleCheckUtil is consulted.
                if (SPUtil.getString(KeyUtil.role)==null){
                    SPUtil.putString(KeyUtil.role,"0000");
                }

                // For a logged-in user a server sync starts unless DataSyncUtil is already
                // loading; the spinner is not stopped here but by the synchronization_is_completed
                // event in onMessageEvent. Without login the local data is reloaded and the
                // refresh finishes immediately.
                if (RoleCheckUtil.isLogin()){
                    if (!DataSyncUtil.getInstance().isLoading()){
                        DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                            @Override
                            public void onFailed(String info) {
                                ToastUtil.show(info);
                            }

                            @Override
                            public void onProgress(float fraction, String info) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                }else {
                    syncDate();
                    binding.refreshLayout.finishRefresh(true);
                }
            }
        });
        // Over-scroll dragging is off, and the boundary decider below allows pull to refresh only
        // at scroll offset 0 and never allows load more.
        binding.refreshLayout.setEnableOverScrollDrag(false);
        binding.refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {

                return binding.recyclerview.computeVerticalScrollOffset()==0;
            }
            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
        // Runs on every layout pass of llTop and tells the host whether the search bar or the
        // choose-mode bar is visible; it relies on listener having been set in onAttach.
        binding.llTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding.llSearch.getVisibility() == View.VISIBLE || binding.llLongChose.getVisibility() == View.VISIBLE) {
                    listener.CommLong(true);
                } else {
                    listener.CommLong(false);
                }
            }
        });
        // The login banner appears only when the user is not logged in and has not dismissed it
        // through tvStausDelete.
        boolean local=Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin();
        binding.rlUnLogin.setVisibility(local ? View.GONE : View.VISIBLE);
        if (!local) {
            binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
            String str = binding.tvStatus.getText().toString();
            SpannableStringBuilder spb = new SpannableStringBuilder();
            spb.append(str);
            // The clickable span covers the last two characters: for a text of length n it runs
            // from n-2 to n, so editing the banner text moves the login link to whatever ends the
            // string.
            spb.setSpan(new ClickableSpan(){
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
            binding.tvStatus.setText(spb);
            // LinkMovementMethod is what delivers taps to the ClickableSpan, and the transparent
            // highlight removes the press tint over the linked characters.
            binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Reloads only while visible and not searching, so returning from another screen does not
     * replace search results; the status bar styling is reapplied whenever the fragment is
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden){
            if (!sercher){
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }

    /**
     * Public entry point for reloading; it refreshes the folder title and the noteModel snapshot
     * first, so both the search and the full load below use the current folder.
     */
    public void syncDate(){
        updateFolderView();
        // A null list is replaced by an empty one; otherwise the existing list is emptied in place
        // so the object given to the adapter stays the same.
        if (list==null){
            list=new ArrayList<>();
        }
        if (!list.isEmpty()) {
            list.clear();
        }
        // With a search open the current keyword is rerun instead of loading every note.
        if (sercher){
            search(KeyWord);
        }else {
            List<OrdinaryBean> AddList = OrdinaryUntils.getInstance().selectAllAndDelete();
            list.addAll(AddList);
            // While adapter is still null the list is filled but no message is sent; afterwards
            // the visibility update is posted as message 3 for an empty list or 4 for a non-empty
            // one.
            if (adapter!=null){
                Message mes=new Message();
                mes.what=list.isEmpty()?3:4;
                handler.sendMessage(mes);
            }
        }
    }

    /**
     * Sets the title text for the current note model and shows or hides binding.trb; the title
     * starts as the all-notes label and stays so when no matching folder or team record is found.
     */
    private void updateFolderView() {
        noteModel=ModelHelper.getInstance().getNoteModel().clone();
        String str="全部";
        // Personal space: a folder id for which StringUtils.isNull holds shows
        // FolderKeyUtils.user_param, an id containing default_folder_setting shows the user's
        // default folder name, the privacy id shows the private label, and any other id is looked
        // up in FolderBeanUntils.
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())){
            binding.trb.setVisibility(View.GONE);
            if (StringUtils.isNull(noteModel.getFolder_id())){
                str=FolderKeyUtils.user_param;
            }else if (noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)){
                str=UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean().getFolder_name();
            }else if (FolderKeyUtils.privacy.equals(noteModel.getFolder_id())){
                str="私密";
            }else {
                FolderBean folderBean=FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                if (folderBean!=null){
                    str=folderBean.getFolder_name();
                }
            }
        }else {
            // Team space: binding.trb is shown only for free roles, and the title comes from the
            // team record, its default folder, or the looked-up folder; when the team record is
            // missing the title keeps its initial value.
            if (RoleCheckUtil.isFree()){
                binding.trb.setVisibility(View.VISIBLE);
            }else {
                binding.trb.setVisibility(View.GONE);
            }
            ContactManagementBean bean=ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (bean!=null){
                if (StringUtils.isNull(noteModel.getFolder_id())){
                    str=bean.getTeam_name();
                }else if (StringUtils.isNull(noteModel.getFolder_id())||noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)){
                    str=bean.getDefault_folder_setting_bean().getFolder_name();
                }else {
                    FolderBean folderBean=FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                    if (folderBean!=null){
                        str=folderBean.getFolder_name();
                    }
                }
            }
        }
        binding.tvNoteMenu.setText(str);
    }


    /**
     * Every action handled in receiver is added to the filter, along with MainActivity's
     * loading-note and exit-app actions.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CHANGE_LIST);
        intentFilter.addAction(CHANGE_DATE);
        intentFilter.addAction(PRIVATE_CHANGE);
        intentFilter.addAction(START_SEARCH);
        intentFilter.addAction(SEARCHING);
        intentFilter.addAction(SEARCH_COMPLETES);
        intentFilter.addAction(DELETE_TEAM);
        intentFilter.addAction(MainActivity.LAODIMG_NOTE);
        intentFilter.addAction(MainActivity.EXIT_APP);
        Util.registerReceiver(getActivity(), receiver, intentFilter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters through the cached activity, which is the host that Util.registerReceiver
        // received in registerReceiver.
        activity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        if (binding!=null){
            // The bottom module view added by initBottomView is removed here and again in
            // onDestroy, each time only when binding exists.
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding!=null){
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    /**
     * Replaces the list contents with OrdinaryUntils.selectKeyWord results for the keyword within
     * the noteModel folder. An empty keyword always ends with an empty list, so clearing the
     * search box shows the empty view rather than every note; the visibility is then set directly
     * and the keyword is passed to adapter.SetSearchKey.
     */
    public void search(String KeyWord) {
        if (!list.isEmpty()) {
            list.clear();
        }
        List<OrdinaryBean> AddList = OrdinaryUntils.getInstance().selectKeyWord(KeyWord,noteModel);
        list.addAll(AddList);
        if (TextUtils.isEmpty(KeyWord) && !list.isEmpty()){
            list.clear();
        }
        if (list.isEmpty()) {
            binding.recyclerview.setVisibility(View.GONE);
            binding.none.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerview.setVisibility(View.VISIBLE);
            binding.none.setVisibility(View.GONE);
        }
        adapter.SetSearchKey(KeyWord);
    }

    private boolean isExist(String id) {
        for (OrdinaryBean bean:list){
            if (id.equals(bean.getNote_id())){
                return true;
            }
        }
        return false;
    }

    /**
     * Static senders used by other screens: each builds an intent with one of the actions above
     * and broadcasts it through the given activity; only the SEARCHING helper adds an extra, the
     * keyword.
     */
    public static void sendChanglistBroadcast(Activity activity) {
        Intent intent = new Intent(CHANGE_LIST);
        activity.sendBroadcast(intent);
    }

    public static void sendDataChangeBroadcast(Activity activity) {
        Intent intent = new Intent(CHANGE_DATE);
        activity.sendBroadcast(intent);
    }

    public static void sendStartSearchBroadcast(Activity activity) {
        Intent intent = new Intent(START_SEARCH);
        activity.sendBroadcast(intent);
    }

    public static void sendSearchingBroadcast(Activity activity,String KeyWord) {
        Intent intent = new Intent(SEARCHING);
        intent.putExtra("keyword",KeyWord);
        activity.sendBroadcast(intent);
    }

    public static void sendSearchCompletesBroadcast(Activity activity) {
        Intent intent = new Intent(SEARCH_COMPLETES);
        activity.sendBroadcast(intent);
    }

    /**
     * Rebuilds the layout manager for the current type, creating and attaching the adapter first
     * when none exists, then refreshes the adapter; runs on the CHANGE_LIST broadcast and after a
     * search is cancelled with tvCancel.
     */
    private void ChangeList() {
        if (adapter==null){
            adapter = new OrdinaryAdapter(activity, list,"");
            binding.recyclerview.setAdapter(adapter);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            if (type==0){
                manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        manager.invalidateSpanAssignments();
                    }
                });
                binding.recyclerview.setLayoutManager(manager);
            }else {
                binding.recyclerview.setLayoutManager(new LinearLayoutManager(
                        getActivity(),LinearLayoutManager.VERTICAL,false));
            }
        }else {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            if (type==0){
                manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        manager.invalidateSpanAssignments();
                    }
                });
                binding.recyclerview.setLayoutManager(manager);
            }else {
                binding.recyclerview.setLayoutManager(new LinearLayoutManager(
                        activity,LinearLayoutManager.VERTICAL,false));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Confirmation dialog before deleting choseList; the confirm button starts the batch delete
     * and dismisses the dialog at once without waiting for the result.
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
            public void onClick(View v) {
                List<OrdinaryBean> choseList1=new ArrayList<>();
                choseList1.addAll(choseList);
                String team_id=noteModel.getTeam_id();
                // The personal space id FolderKeyUtils.user is sent as an empty team id; the hide,
                // pin and move actions map it the same way.
                if (FolderKeyUtils.user.equals(noteModel.getTeam_id())){
                    team_id="";
                }
                ArrayList<Object> objects=new ArrayList<>(choseList);
                NoteOperationHelper.getInstance().notes_delete(team_id, "common_note", objects, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> list, boolean e) {
                        // Toasts appear only when the application's operate-toast setting is on,
                        // and e chooses between the plain success text and the local-only success
                        // text.
                        if (BaseApplication.getInstance().isShow_operate_toast()){
                            if (e){
                                ToastUtil.show("删除成功");
                            }else {
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        // Success and failure both reload through handler message 1 and leave
                        // choose mode, so the list always reflects what actually changed.
                        Message mes = new Message();
                        mes.what = 1;
                        handler.sendMessage(mes);
                        exitMoreChose();
                    }
                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                        Message mes = new Message();
                        mes.what = 1;
                        handler.sendMessage(mes);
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
        // The dialog window is centred and sized to its content before it is shown.
        WindowManager.LayoutParams attrs = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(attrs);
        mdialog.show();
    }


    /**
     * Password dialog used before removing privacy from notes that are not yet unlocked; a correct
     * password runs LockPrivateNote and closes the dialog, and cancelling leaves the notes
     * unchanged.
     */
    public void showUnLickDialog(){
        //解锁密码提示弹窗
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(view).setCancelable(false);
        final AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btCancel = view.findViewById(R.id.btn_cancel_high_opion);
        Button btAgree = view.findViewById(R.id.btn_agree_high_opion);
        TextView ForgetThePassword=view.findViewById(R.id.ForgetThePassword);
        ImageView showPwd=view.findViewById(R.id.showPwd);
        CheckBox CbLockAll=view.findViewById(R.id.CbLockAll);
        RelativeLayout CbLockAllLayout=view.findViewById(R.id.CbLockAllLayout);
        // The lock-all option row is hidden in this dialog.
        CbLockAllLayout.setVisibility(View.GONE);
        LinearLayout edLayout=view.findViewById(R.id.edLayout);
        final EditText contentText = (EditText) view.findViewById(R.id.etPwd);//弹窗输入框
        TextView unlockNote=view.findViewById(R.id.unlockNote);
        // One-element array so the anonymous click listener can flip the flag; false means the
        // password is currently masked.
        final boolean[] isChanged = {false};
        // 开启输入框，获取焦点
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contentText.requestFocus();
                SystemUtil.showKeyboard(activity,contentText);
            }
        }, 150);
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap swaps both the eye icon and the transformation method, then puts the
                // cursor back at the end of the typed text.
                if (isChanged[0]){
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    contentText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length());
                }else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));
                    contentText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length());
                }
                isChanged[0] =!isChanged[0];
            }
        });
        // Forgetting the password opens ChangePasswordActivity and closes this dialog.
        ForgetThePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry only shows a prompt and keeps the dialog open.
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                // The typed text is hashed with MD5Utils, the stored salt decrypted by DESMD5Utils
                // is appended, and that string is hashed again; the result must equal the
                // decrypted stored password value.
                String md5password = MD5Utils.getMD5(contentText.getText().toString());
                String adds_md5password=md5password+DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                String password = MD5Utils.getMD5(adds_md5password);
                //如果密码正确
                if (password.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    LockPrivateNote();
                    dialog.dismiss();
                }else {
                    //如果密码错误
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake); //加载动画资源文件
                    edLayout.startAnimation(shake);
                    unlockNote.setText("密码错误，请重新输入");
                }
            }
        });
        dialog.show();
        // Five sixths of the screen width with integer division first: 1080 gives 1080/6*5 = 900,
        // and 1000 gives 166*5 = 830; the size is applied after show().
        int screenWidth = Util.getScreenWidth(activity) / 6 * 5;
        dialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * 是否已解锁此私密便签
     * @param noteId
     */
    private boolean isUnLockExist(String noteId) {
        // Linear scan of the ids held by PrivacyShowUtil; onClick also checks the special id "all"
        // with this same method.
        for (String str:PrivacyShowUtil.getInstance()){
            if (noteId.equals(str)){
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles privacy on choseList: when every chosen note is already private it sends "off",
     * otherwise "on", so a mixed selection becomes all private. Both outcomes reload the list and
     * leave choose mode.
     */
    private void LockPrivateNote() {
        ArrayList<Object> objects=new ArrayList<>(choseList);
        NoteOperationHelper.getInstance().notes_modify_privacy(noteModel.getTeam_id(), "common_note",
                IsPrivate ?"off":"on", objects, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> list, boolean e) {
                        syncDate();
                        exitMoreChose();
                    }
                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                        syncDate();
                        exitMoreChose();
                    }
                });
    }



    /**
     * Switches to choose mode: hides the add button, search bar and main bar, shows the selection
     * bar, and disables pull to refresh until exitMoreChose turns it back on.
     */
    private void showLongClickView() {
        binding.moreChoseLayout.setVisibility(View.VISIBLE);
        binding.ivAddNote.setVisibility(View.GONE);
        binding.refreshLayout.setEnableRefresh(false);
        binding.llSearch.setVisibility(View.GONE);
        binding.rlMainLayout.setVisibility(View.GONE);
        binding.llLongChose.setVisibility(View.VISIBLE);
        // Move and delete are offered only when NoteJudgeUtils.judgeRoleCanOperate allows it for
        // the current team.
        if (NoteJudgeUtils.judgeRoleCanOperate(noteModel.getTeam_id())){
            binding.tvMoveTo.setVisibility(View.VISIBLE);
            binding.Delete.setVisibility(View.VISIBLE);
        }else {
            binding.tvMoveTo.setVisibility(View.GONE);
            binding.Delete.setVisibility(View.GONE);
        }
        // The privacy toggle is hidden inside team spaces and shown otherwise.
        if (NoteJudgeUtils.isTeam(noteModel.getTeam_id())){
            binding.setPrivate.setVisibility(View.GONE);
        }else {
            binding.setPrivate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消多选
     */
    public void exitMoreChose() {
        // Turns choose mode off in the adapter and re-enables pull to refresh; the top bar it
        // returns to depends on whether a search is still open.
        adapter.setChoseMode(false);
        binding.refreshLayout.setEnableRefresh(true);
        binding.moreChoseLayout.setVisibility(View.GONE);
        binding.ivAddNote.setVisibility(View.VISIBLE);
        if (sercher){
            binding.rlMainLayout.setVisibility(View.GONE);
            binding.llSearch.setVisibility(View.VISIBLE);
            binding.llLongChose.setVisibility(View.GONE);
        }else {
            binding.rlMainLayout.setVisibility(View.VISIBLE);
            binding.llSearch.setVisibility(View.GONE);
            binding.llLongChose.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false before the adapter exists, so broadcasts and events that arrive early never
     * touch a null adapter.
     */
    public boolean getChoseMode(){
        if (adapter!=null){
            return adapter.getChoseMode();
        }else {
            return false;
        }
    }

    /**
     * Posts an EventBus event naming the module for the tapped tab; tvCommNote returns without
     * posting because it names this list.
     */
    public void SwitchFragment(View view){

        Event event=new Event();
        switch (view.getId()){
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
                break;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
                break;
            case R.id.tvCommNote:
                return;
            case R.id.tvToDoNote:
                event.setWhat("GoToDo");
                break;
            case R.id.tvAccount:
                event.setWhat("GoAccount");
                break;
            default:
                break;
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement CommLongListener makes the cast fail; the exception is
        // printed and listener stays null.
        try {
            listener = (CommLongListener) context;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibNoteAdd:
            case R.id.ivAddNote: {
                // Free roles with 10 or more notes get the VIP dialog instead of the editor: a
                // count of 9 still opens the editor, 10 does not.
                if (RoleCheckUtil.isFree()&&RoleCheckUtil.getNoteSize()>=10){
                    DialogUtil.showVipProblemDialog(getActivity(),getActivity().getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                    return;
                }
                // Reads the live model rather than the noteModel snapshot, so the new note is
                // created in the currently selected team and folder.
                FolderModel noteModel= ModelHelper.getInstance().getNoteModel();
                String folder_id=noteModel.getFolder_id();
                String team_id=noteModel.getTeam_id();
                CreateCommonNoteActivity.gotoActivity(activity, StringUtils.getThemeString(),team_id,folder_id);
                break;
            }
            case R.id.tvYinCang:
                // Every batch action first requires a non-empty selection and otherwise shows a
                // prompt and returns.
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Hiding runs only after the confirm dialog reports success; it sets visibility
                // "off" on the chosen notes, then reloads and leaves choose mode whatever the
                // result.
                DialogUtil.showCommDialog(activity, "隐藏", "确定隐藏到便签隐藏箱吗？", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        String team_id = noteModel.getTeam_id();
                        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
                            team_id = "";
                        }
                        ArrayList<Object> objects = new ArrayList<>(choseList);
                        NoteOperationHelper.getInstance().notes_visibility(team_id, "off", "common_note", objects, new NoteOperationHelper.BathNoteCallBack() {
                            @Override
                            public void onFinish(List<Object> list, boolean e) {
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    if (e) {
                                        ToastUtil.show("隐藏成功");
                                    } else {
                                        ToastUtil.show("本地隐藏成功");
                                    }
                                }
                                Message mes = new Message();
                                mes.what = 1;
                                handler.sendMessage(mes);
                                exitMoreChose();
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                                Message mes = new Message();
                                mes.what = 1;
                                handler.sendMessage(mes);
                                exitMoreChose();
                            }
                        });
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.ibSearch:
                //搜索
                SearchActivity.gotoActivity(activity);
                break;
            case R.id.tvCancl:
                //多选模式取消
                exitMoreChose();
                break;
            case R.id.tvCancel:
                //搜索模式取消
                CancelSerachMode();
                // Cancelling search also rebuilds the layout manager through ChangeList.
                ChangeList();
                break;
            case R.id.Topping:
                //置顶/取消置顶
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Without login, any chosen note with a non-empty team id or privacy "on" stops
                // the action with a login dialog; delete and set-private run the same check.
                if (!Util.isLogin()){
                    boolean hasPrivacyOrTeam=false;
                    for (OrdinaryBean bean:choseList){
                        if (!TextUtils.isEmpty(bean.getTeam_id())&&!bean.getTeam_id().equals("") || "on".equals(bean.getPrivacy())){
                            hasPrivacyOrTeam=true;
                            break;
                        }
                    }
                    if (hasPrivacyOrTeam){
                        Util.showLoginDialog(activity, "置顶私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // top becomes true when any chosen note is "off", so [on, off] sends "on" and pins
                // both, while [on, on] sends "off" and unpins them.
                boolean top=false;
                for (int i=0;i<choseList.size();i++){
                    if ("off".equals(choseList.get(i).getTop())){
                        if (!top){
                            top=true;
                        }
                    }
                }
                String team_id=noteModel.getTeam_id();
                if (FolderKeyUtils.user.equals(noteModel.getTeam_id())){
                    team_id="";
                }
                ArrayList<Object> objects=new ArrayList<>(choseList);
                NoteOperationHelper.getInstance().notes_top(team_id, top ?"on":"off", "common_note", objects, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> list, boolean e) {
                        if (BaseApplication.getInstance().isShow_operate_toast()){
                            if (e){
                                ToastUtil.show("操作成功");
                            }else {
                                ToastUtil.show("本地操作成功");
                            }
                        }
                        Message mes = new Message();
                        mes.what = 1;
                        handler.sendMessage(mes);
                        exitMoreChose();
                    }
                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                        Message mes = new Message();
                        mes.what = 1;
                        handler.sendMessage(mes);
                        exitMoreChose();
                    }
                });
                break;
            case R.id.tvLongChoseCancel:
                exitMoreChose();
                break;
            case R.id.Delete:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                if (!Util.isLogin()){
                    boolean hasPrivacyOrTeam=false;
                    for (OrdinaryBean bean:choseList){
                        if (!TextUtils.isEmpty(bean.getTeam_id())&&!bean.getTeam_id().equals("") || "on".equals(bean.getPrivacy())){
                            hasPrivacyOrTeam=true;
                            break;
                        }
                    }
                    if (hasPrivacyOrTeam){
                        Util.showLoginDialog(activity, "删除私密便签或团队便签前请先登录");
                        return;
                    }
                }
                //删除
                if (NoteJudgeUtil.GetListHavePrivacy(choseList)){
                    ToastUtil.showBottom("删除未解锁私密便签前请解锁。");
                    Activity activity=this.activity;
                    DialogUtil.showDeleteAfterUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            showDialog();
                        }
                        @Override
                        public void onFail() {
                        }
                    });
                }else {
                    //如果没有未解锁的私密便签直接显示提示删除
                    showDialog();
                }
                break;
            case R.id.setPrivate:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Free roles may only remove privacy: setting it while IsPrivate is false shows
                // the VIP dialog and stops.
                if (!IsPrivate&&RoleCheckUtil.isFree()){
                    Activity activity=this.activity;
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                    return;
                }
                if (!Util.isLogin()){
                    boolean hasPrivacyOrTeam=false;
                    for (OrdinaryBean bean:choseList){
                        if (!TextUtils.isEmpty(bean.getTeam_id())&&!bean.getTeam_id().equals("") || "on".equals(bean.getPrivacy())){
                            hasPrivacyOrTeam=true;
                            break;
                        }
                    }
                    if (hasPrivacyOrTeam){
                        Util.showLoginDialog(activity, "设置私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // Removing privacy skips the password only when "all" is unlocked or every chosen
                // note id is unlocked in PrivacyShowUtil; a single locked note sends the user to
                // showUnLickDialog. Adding privacy runs straight away.
                if (IsPrivate) {
                    //取消私密
                    if (isUnLockExist("all")){
                        //已解锁全部便签，直接取消私密
                        LockPrivateNote();
                    }else {
                        boolean allHavePrivacy=true;
                        for (OrdinaryBean bean:choseList){
                            //验证是否未解锁的私密便签
                            if (!isUnLockExist(bean.getNote_id())){
                                allHavePrivacy=false;
                                break;
                            }
                        }
                        if (!allHavePrivacy){
                            //需要弹出解锁私密便签弹窗
                            showUnLickDialog();
                        }else {
                            //选中的便签都已解锁，直接取消私密
                            LockPrivateNote();
                        }
                    }
                } else {
                    //选择便签中有普通便签，直接无限制加私密
                    LockPrivateNote();
                }
                break;
            case R.id.tvNoteMenu:
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
            // Dismissing the login banner is stored in BaseApplication and announced with
            // UnLoginStatusChange, which hides the banner in onMessageEvent.
            case R.id.tvStausDelete:
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event1 = new Event();
                event1.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event1);
                break;
            case R.id.tvMoveTo:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Free roles working inside a team space get the VIP dialog before the move dialog
                // opens.
                if (StringUtils.isNotNull(noteModel.getTeam_id())&&!FolderKeyUtils.user.equals(noteModel.getTeam_id())&& RoleCheckUtil.isFree()){
                    Activity activity=this.activity;
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                //移动到
                NoteCopyDialog bathMoveDialog = new NoteCopyDialog(activity);
                bathMoveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(FolderBean selectFolderBean) {
                        bathMoveDialog.dismiss();
                        // The chosen target is checked again: a team folder for a free role stops
                        // with the VIP dialog after the move dialog is dismissed.
                        if (StringUtils.isNotNull(selectFolderBean.getTeam_id())&&!FolderKeyUtils.user.equals(selectFolderBean.getTeam_id())&& RoleCheckUtil.isFree()){
                            DialogUtil.showVipProblemDialog(activity ,activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        // Moving private notes into a team folder goes through the unlock dialog
                        // first; every other move goes straight to onBathMoveNoteToFolder.
                        if (NoteJudgeUtils.havePrivacyNotes(new ArrayList<>(choseList))&&StringUtils.isNotNull(selectFolderBean.getTeam_id()) && !FolderKeyUtils.user.equals(selectFolderBean.getTeam_id())) {
                            DialogUtil.showDeleteAfterUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    onBathMoveNoteToFolder(selectFolderBean,choseList);
                                }
                                @Override
                                public void onFail() {
                                }
                            });
                        } else {
                            onBathMoveNoteToFolder(selectFolderBean,choseList);
                        }
                    }
                });
                bathMoveDialog.show();
                break;
            case R.id.ibMenu:
                // The flag is "create" only when Util.isLocal is false for the stored rule and the
                // rule equals "create"; every other case maps to "update".
                String flag = Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) ||
                        !SPUtil.getString(KeyUtil.Note_Sort_Rule).equals(
                                "create") ?
                        "update" : "create";
                DialogUtil.ShowNoteListTypeMenu(activity, binding.ibMenu, "Comm", flag, type, new DialogUtil.NoteShowTypeCallBack() {
                    @Override
                    public void onDissMiss() {

                    }

                    @Override
                    public void onReturnNoteShowType(int NoteShowType) {
                        // A type change is saved, kept in type, and applied through a CHANGE_LIST
                        // broadcast that reaches this fragment's receiver and runs ChangeList.
                        SPUtil.putInt(KeyUtil.comm_listtype,NoteShowType);
                        type=NoteShowType;
                        OrdinaryFragment.sendChanglistBroadcast(activity);
                    }

                    @Override
                    public void onReturnNoteSortType(String NoteContentSortType) {
                        // A sort change is saved first so that the reload in syncDate uses it.
                        SPUtil.putString(KeyUtil.Note_Sort_Rule,NoteContentSortType);
                        syncDate();
                    }
                });
                break;
        }

    }

    /**
     * Moves the given notes to the chosen folder, or only leaves choose mode and reloads when the
     * target is where the notes already are.
     */
    private void onBathMoveNoteToFolder(FolderBean selectFolderBean, List<OrdinaryBean> selectNotesList) {
        ArrayList<Object> objects=new ArrayList<>(selectNotesList);
        String moveToTeamId=selectFolderBean.getTeam_id();
        String moveToFolderId=selectFolderBean.getFolder_id();
        String oldTeamId=noteModel.getTeam_id();
        String oldFolderId=noteModel.getFolder_id();
        // Both team ids map FolderKeyUtils.user to an empty string before comparing, so
        // personal-space ids compare equal however they are stored.
        if (FolderKeyUtils.user.equals(moveToTeamId)){
            moveToTeamId="";
        }
        if (FolderKeyUtils.user.equals(oldTeamId)){
            oldTeamId="";
        }
        // Same team and same folder means nothing would move: personal folder A to personal folder
        // A gives "" and "" with equal folder ids, so it exits choose mode and reloads without
        // calling move_notes.
        if (moveToTeamId.equals(oldTeamId)&&moveToFolderId.equals(oldFolderId)){
            exitMoreChose();
            syncDate();
            return;
        }

        // move_notes receives the unmapped source team id and the chosen FolderBean itself;
        // success and failure both exit choose mode and reload.
        NoteOperationHelper.getInstance().move_notes("common_note", noteModel.getTeam_id(), objects, selectFolderBean, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> list, boolean e) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (e) {
                        ToastUtil.show("操作成功");
                    }else {
                        ToastUtil.show("本地操作成功");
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
     * Closes the search bar: starts the hide animation, hides the keyboard, swaps the bars after a
     * delay, and broadcasts SEARCH_COMPLETES.
     */
    private void CancelSerachMode() {
        binding.llSearch.startAnimation(hide);
        Util.hintKbTwo(activity);
        binding.tvCancel.postDelayed(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                // The swap runs 200 ms later; choose mode keeps its selection bar, otherwise the
                // main bar returns.
                if (getChoseMode()) {
                    binding.rlMainLayout.setVisibility(View.GONE);
                    binding.llSearch.setVisibility(View.GONE);
                    binding.llLongChose.setVisibility(View.VISIBLE);
                }else {
                    binding.rlMainLayout.setVisibility(View.VISIBLE);
                    binding.llSearch.setVisibility(View.GONE);
                    binding.llLongChose.setVisibility(View.GONE);
                }
            }
        }, 200);
        // SEARCH_COMPLETES is what clears sercher and reloads the full list, through receiver.
        sendSearchCompletesBroadcast(activity);
    }


    /**
     * Delivered on the main thread; each branch checks the event's what independently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@Nullable Event event) {
        if (event == null){
            return;
        }
        String what=event.getWhat();
        // With a search open the search is cancelled whether or not choose mode is on; with no
        // search, choose mode is exited; otherwise nothing happens.
        if (event.getWhat().equals("CancelSerach")) {
            if (sercher&&getChoseMode()){
                CancelSerachMode();
            }else if (sercher&&!getChoseMode()){
                CancelSerachMode();
            }else if (!sercher&&getChoseMode()){
                exitMoreChose();
            }
        }
        // Rebuilds the login banner exactly as assignViews does, including the two-character login
        // link at the end of the text.
        if (event.getWhat().equals("LoginOut")) {
            boolean local = Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin();
            binding.rlUnLogin.setVisibility(local ? View.GONE : View.VISIBLE);
            if (!local) {
                binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String str = binding.tvStatus.getText().toString();
                SpannableStringBuilder spb = new SpannableStringBuilder();
                spb.append(str);
                spb.setSpan(new ClickableSpan(){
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
                binding.tvStatus.setText(spb);
                binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            binding.rlUnLogin.setVisibility(View.GONE);
        }
        // The badge is hidden when nothing is unread and shows the unread count otherwise;
        // qBadgeView exists only after initBottomView ran inside MainActivity.
        if (event.getWhat().equals("NotificationSync") && qBadgeView != null) {
            int unRead = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(unRead==0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        if (event.getWhat().equals("ChangeFolder")) {
            syncDate();
        }

        if (event.getWhat().equals("ChangeModule")) {
            initBottomView();
        }

        if ("common_note_update".equals(event.getWhat())){
           syncDate();
        }
        if ("select_note_team_change".equals(what)){
            syncDate();
        }
        // Reloads only when the live folder id matches the snapshot's, i.e. the renamed folder is
        // the one on screen; a missing snapshot always reloads.
        if (EventKeyUtils.rename_folder.equals(what)){
            FolderModel folderModel=ModelHelper.getInstance().getNoteModel();
            if (noteModel==null){
                syncDate();
                return;
            }
            if (folderModel.getFolder_id().equals(noteModel.getFolder_id())){
                syncDate();
            }
        }
        if (EventKeyUtils.delete_folder.equals(what)||EventKeyUtils.disband_folder.equals(what)){
            syncDate();
        }

        if ("team_date_change".equals(what)) {
            // Without a snapshot nothing is done for team changes.
            if (noteModel == null) {
                return;
            }
            FolderModel folderModel = ModelHelper.getInstance().getNoteModel();
            // Same folder and team as on screen: in personal space nothing happens, a team whose
            // record is gone triggers a full reload, and a team that still exists only gets its
            // title refreshed; a different folder or team always reloads.
            if (folderModel.getFolder_id().equals(noteModel.getFolder_id()) && folderModel.getTeam_id().equals(noteModel.getTeam_id())) {
                if (!FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
                    ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
                    if (bean == null) {
                        syncDate();
                    } else {
                        updateFolderView();
                    }
                }
            } else {
                syncDate();
            }
        }
        // Stops the pull-to-refresh spinner started by a logged-in refresh, and reloads only when
        // the fragment is visible and no search is open.
        if (what.equals(EventKeyUtils.synchronization_is_completed)){
            if (binding.refreshLayout.isRefreshing()){
                binding.refreshLayout.finishRefresh(true);
            }
            if (!isHidden && !sercher){
                syncDate();
            }
        }
    }

    /**
     * Adds the shared bottom module bar only when hosted in MainActivity, and keeps the badge view
     * it hands back for NotificationSync updates.
     */
    private void initBottomView() {
        if (activity instanceof MainActivity){
            ViewHelper.addMainBottomView(activity ,binding.vMask, binding.llBottmlayout, "普通", new ViewHelper.addMainModelViewCallBack() {
                @Override
                public void getQBadgeView(QBadgeView qBadgeView) {
                    OrdinaryFragment.this.qBadgeView =qBadgeView;
                }
            });
        }
    }

    /**
     * Tracks show/hide state because fragments switched with hide and show get onHiddenChanged
     * rather than onResume.
     */
    private boolean isHidden=false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden=hidden;
        // On becoming visible, the same reload and status bar logic as onResume runs, again
        // skipping the reload during a search.
        if (!hidden){
            if (!sercher){
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }

    public void ShowOnPauseStatusBarColor() {
        // Without a cached activity nothing is changed.
        if (activity==null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect;
            // the bar is set to white and the system UI flags from ThemeUntil choose the bar text
            // colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.white));
            int color = ThemeUntil.getBarTextColors(activity, null);
            window.getDecorView().setSystemUiVisibility(color);
        }
    }

    /**
     * Every edit stores the full text in KeyWord and runs search synchronously with it, so results
     * follow each keystroke.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            String KEY=editable.toString();
            KeyWord=KEY;
            search(KeyWord);
        }
    };

    /**
     * Implemented by the host: CommLong(true) is sent while the search bar or the selection bar is
     * visible, false otherwise, on every layout pass of llTop.
     */
    public interface CommLongListener {

        void CommLong(boolean longshow);
    }

}
