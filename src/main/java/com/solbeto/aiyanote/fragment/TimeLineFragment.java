/*
 * Shows the timeline notes screen in one of two layouts chosen by the static `type`, which is read
 * from SPUtil. Types 0 and 1 show every note in a single vertical list. Type 2 shows a horizontal
 * strip of note titles with the selected note's child entries underneath. Note and child data come
 * from TimeLineUntils and TimeLineChildUntils into the shared `list` and `ChildBeanlist`; syncDate
 * and search clear and refill these, then the adapters are updated. Broadcast actions, EventBus
 * events and clicks drive search, multi-select batch actions and layout changes. The receiver and
 * EventBus registration made in onViewCreated are released in onDestroyView.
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
import com.solbeto.aiyanote.activity.TimeLineDetailedActivity;
import com.solbeto.aiyanote.adapter.ClassAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.adapter.TimeLineAdapter;
import com.solbeto.aiyanote.adapter.TimeLineNewAdapter;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.greendao.FolderBeanUntils;
import com.solbeto.aiyanote.greendao.NotificationUntils;
import com.solbeto.aiyanote.greendao.TimeLineChildUntils;
import com.solbeto.aiyanote.greendao.TimeLineUntils;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * One onClick switch serves every button that assignViews wires with `this`. The host activity is
 * expected to implement TimeLineLongListener so the fragment can report when its own header
 * replaces the host's chrome.
 */
public class TimeLineFragment extends Fragment implements View.OnClickListener  {

    /**
     * Cached root view: onCreateView inflates only while this is null, so later view creations
     * hand back the same tree, which onDestroyView first detaches from its old parent.
     */
    private View view;//view
    private Activity activity;
    private TextView Topping;//置顶
    private TextView tvLock;//解锁按钮
    private ConstraintLayout title_layout;
    private TextView setPrivate;//设置/取消密码
    private TextView  Delete;//删除
    private TextView  tvCancl;//取消多选
    private ImageView tvAdd;//新增
    private ImageView  ivAddClass;//分类标题新增/全景
    private RecyclerView recyclerview;//列表
    private RecyclerView titleRecycleView;//标题列表
    private RecyclerView newRecyclerview;//内容

    private RefreshLayout refreshLayout;
    private TextView IvNone;
    private View Timeline;

    private RelativeLayout rlUnLogin;
    private TextView tvStatus;
    private TextView tvStausDelete;
    private TextView tvTitleText;

    private RelativeLayout rlMainLayout;



    private LinearLayout llSearch;
    private EditText etKeyWord;
    private TextView tvCancel;

    private LinearLayout MroeChoseLayout;//多选菜单
    private LinearLayout llLongChose;
    private TextView tvChoseNum;
    private TextView tvLongChoseCancel;
    private TextView tvMoveTo;
    private TextView tvYinCang;

    private TextView tvNoteMenu;
    private ImageButton ibMenu;
    private ImageButton ibSearch;
    private ImageButton ibNoteAdd;

    private TimeLineAdapter adapter;//时间轴适配器
    /**
     * The field has the same name as its class, so in this file a call such as
     * `TimeLineNewAdapter.setColor` resolves to the field; it must be non-null before ShowNote
     * reaches those calls, which is why ShowNote creates it when missing.
     */
    private TimeLineNewAdapter TimeLineNewAdapter;
    private ClassAdapter classAdapter;
    /**
     * Current search text. The SEARCHING broadcast and the text watcher set it, SEARCH_COMPLETES
     * clears it, and ShowNote and DELETE_TEAM read it to filter child entries and rerun the
     * search.
     */
    private String KeyWord;
    /**
     * True from ibSearch or START_SEARCH until SEARCH_COMPLETES. While it is set, onResume and
     * onHiddenChanged skip the full reload, and syncDate reapplies the keyword instead of clearing
     * the highlight, so search results are not replaced by the full list.
     */
    boolean search;//是否处于搜索状态
    /**
     * Notes shown in the list modes, and the source for the type 2 title strip. Once created,
     * methods clear and refill this same instance rather than assigning a new list, because the
     * TimeLineAdapter built in setAdapter was given this reference.
     */
    private List<TimeLineBean> list;
    /**
     * Child entries of the note shown in type 2. ShowNote clears and refills this instance, which
     * is the list handed to TimeLineNewAdapter.
     */
    private List<TimeLineModeBean> ChildBeanlist;

    /**
     * Assigned in onAttach by casting the host context. It stays null when the host does not
     * implement the interface, because the cast failure is only printed.
     */
    private TimeLineLongListener listener;//长按列表监听
    private RelativeLayout llTop;//含有增长监听导,判断菜单手动隐藏菜单

    /**
     * Mirror of the adapter's current selection. It is cleared and refilled on every selection
     * callback, and the Topping, setPrivate, Delete, hide and move actions read it.
     */
    private List<TimeLineBean> choseList = new ArrayList<>();//多选
    /**
     * True only when every selected note has a top value other than "off". It sets the toggle
     * direction: true sends "off" (unpin all), false sends "on".
     */
    private boolean  IsTop;//多选置顶按钮是否被置顶
    /**
     * True only when every selected note has a privacy value that is neither "off" nor empty.
     * LockPrivateNote and PrivateLocal write "off" when it is true and "on" otherwise.
     */
    private boolean  IsPrivate;//多选密码按钮是否被设置密码
    private QBadgeView qBadgeView;//小红点
    private RelativeLayout newRecyclerviewLayout;
    /**
     * Id of the note currently shown in type 2. ShowNote sets it, and the clicks on
     * newRecyclerviewLayout, add and ivAddClass use it to look the note up again.
     */
    private String Noteid="";


    private boolean realMeasure = true;
    View.OnLayoutChangeListener Layoutlistener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top,
                                   int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
        }
    };


    /**
     * One receiver serves every action added in registerReceiver. Each action is tested separately
     * against the incoming action string, so the handling for one action never blocks another.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver()  {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Live search: stores the keyword, rebuilds the results with search, and hides both
            // add buttons while results are shown.
            if (action.equals(SEARCHING)) {
                String keyword = intent.getStringExtra("keyword");
                KeyWord =keyword;
                Log.i("keyword", "keyword====" + keyword);
                search(keyword);
                ivAddClass.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
            }

            if (action.equals(CHANGE_LIST)){
                ChangeList();
            }

            // Leaving search: the keyword and flag are reset. List modes put the add-note footer
            // back unless multi-select is active, and type 2 shows its add buttons again; syncDate
            // then reloads all data.
            if (action.equals(SEARCH_COMPLETES)) {
                KeyWord ="";
                search =false;
                // In list modes the type 2 add buttons stay hidden; only type 2 shows them again
                // after search.
                if (type!=2){
                    if (!adapter.getChoseMode()){
                        addFoot();
                    }
                    ivAddClass.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                }else {
                    ivAddClass.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.VISIBLE);
                }
                syncDate();
            }

            // Entering search empties what is displayed so nothing appears until a keyword
            // arrives. In list modes the footer is removed so the add row does not sit among
            // results.
            if (action.equals(START_SEARCH)) {
                search =true;
                if (type==2){
                    if (classAdapter.getDataList().size()>0) {
                        classAdapter.getDataList().clear();
                    }
                    ivAddClass.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                    classAdapter.notifyDataSetChanged();
                }else {
                    list.clear();
                    adapter.remveFoot();
                    adapter.notifyDataSetChanged();
                }
            }

            // Privacy display changed: type 2 reloads so ShowNote re-evaluates the lock overlay
            // for the selected note, while list modes only rebind their rows.
            if (action.equals(PRIVATE_CHANGE)){
                if (type==2){
                    syncDate();
                }else {
                    adapter.notifyDataSetChanged();
                }
            }

            // A note's data changed. LoadNoteId is cleared and both the new and old ids are
            // dropped from LoadNoteShowUtil. After that, onClick stops refusing those notes with
            // the still-uploading toast.
            if (action.equals(CHANGE_DATE)){
                LoadNoteId="";
                syncDate();
                String id = intent.getStringExtra("id");
                String oldNote = intent.getStringExtra("OldNote");
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(oldNote);

            }

            if (action.equals(UPDATE_DATE)){
                syncDate();
            }

            // After a team deletion the view is reloaded, or, while searching, the search is rerun
            // with the stored KeyWord so the filtered view survives.
            if (action.equals(DELETE_TEAM)){
                LogUtil.i("搜索状态====="+search);
                if (action.equals(DELETE_TEAM)){
                    if (!search){
                        syncDate();
                    }else {
                        search(KeyWord);
                    }
                }
            }

            // Marks a note as loading. While its id is in LoadNoteShowUtil, onClick refuses to
            // open it or add entries to it.
            if (action.equals(MainActivity.LAODIMG_NOTE)){
                LoadNoteId =intent.getStringExtra("id");
                LoadNoteShowUtil.AddString(LoadNoteId);
            }

            // The app is exiting: multi-select is closed so its menu and margins are reset.
            if (action.equals(MainActivity.EXIT_APP)){
               if (getChoseMode()){
                   exitMoreChose();
               }
            }



        }
    };

    /**
     * Created with the looper of the thread that constructs the fragment, so messages posted from
     * sync and delete callbacks run their UI work on that thread. what 1 shows the delete toast
     * and reloads, 2 shows msg.obj as a toast, 3 only reloads. Returning false lets Handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what){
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


    //用于ui加载标识
    public static   String SEARCHING ="TIMELINEFRAGMENT_SEARCHING";//开始搜索
    /**
     * Action strings the receiver listens for. The static send helpers below broadcast some of
     * them from any Activity, and other screens can send the rest with the same strings.
     */
    public static  String START_SEARCH ="TIMELINEFRAGMENT_START_SEARCH";
    public static String SEARCH_COMPLETES ="TIMELINEFRAGMENT_SEARCH_COMPLETES";//完成搜索
    public static  String CHANGE_LIST ="TIMELINEFRAGMENT_CHANGE_LIST";//改变列表样式
    public static  String PRIVATE_CHANGE ="PRIVATE_CHANGE";//改变私密显示
    public static  String CHANGE_DATE ="TIMELINEFRAGMENT_CHANGE_DATE";
    public static  String DELETE_TEAM ="TIMELINEFRAGMENT_DELETE_TEAM";
    public static  String UPDATE_DATE ="TIMELINEFRAGMENT_UPDATE_DATE";

    //用于静态
    public static int type;
    /**
     * Id from the latest LAODIMG_NOTE broadcast; CHANGE_DATE resets it to empty.
     */
    public static  String LoadNoteId ="";


    /**
     * Inflates only on the first call. Every later call returns the cached tree, and `activity` is
     * captured at that first inflate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.timeline_fragment,container,false);
            activity=getActivity();
        }
        return view;
    }

    /**
     * The status bar is styled first. EventBus and the receiver are registered before assignViews,
     * because assignViews may start an automatic refresh whose results arrive through them; each
     * registration is matched by an unregister in onDestroyView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShowOnPauseStatusBarColor();
        EventBus.getDefault().register(this);
        registerReceiver();
        assignViews(view);
    }

    /**
     * 初始化控件
     * @param view
     */
    private void assignViews(View view) {
        // The list mode is read first because setAdapter and every later branch in this class
        // switch on the static type.
        isHidden = false;
        type = SPUtil.getInt(KeyUtil.timeline_listtype);
        recyclerview=view.findViewById(R.id.recyclerview);//列表
        MroeChoseLayout=view.findViewById(R.id.more_chose_layout);
        Topping=view.findViewById(R.id.Topping);//置顶Cancel-Top
        setPrivate=view.findViewById(R.id.setPrivate);//设置/取消密码
        Delete=view.findViewById(R.id.Delete);//删除
        tvCancl=view.findViewById(R.id.tvCancl);//取消多选
        tvAdd=view.findViewById(R.id.add);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        IvNone=view.findViewById(R.id.none);
        Timeline=view.findViewById(R.id.Timeline);
        titleRecycleView=view.findViewById(R.id.titleRecycleView);
        newRecyclerview=view.findViewById(R.id.newRecyclerview);
        newRecyclerviewLayout=view.findViewById(R.id.newRecyclerviewLayout);
        tvTitleText=view.findViewById(R.id.tvTitleText);
        tvLock=view.findViewById(R.id.lock);
        title_layout=view.findViewById(R.id.title_layout);
        ivAddClass=view.findViewById(R.id.ivAddClass);

        // Bottom tab taps go to SwitchFragment, which posts an EventBus event naming the target
        // screen instead of switching fragments here.
        view.findViewById(R.id.tvCommNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvToDoNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvRemindNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvTimeLineNote).setOnClickListener(this::SwitchFragment);
        view.findViewById(R.id.tvAccount).setOnClickListener(this::SwitchFragment);

        // The badge on the account tab shows the number of unread notifications. onMessageEvent
        // updates it again on NotificationSync.
        qBadgeView=new QBadgeView(activity);
        qBadgeView.bindTarget(view.findViewById(R.id.tvAccount));
        qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        qBadgeView.setExactMode(false);

        rlMainLayout=view.findViewById(R.id.rlMainLayout);

        llSearch=view.findViewById(R.id.llSearch);

        etKeyWord=view.findViewById(R.id.etKeyWord);
        tvCancel=view.findViewById(R.id.tvCancel);

        tvNoteMenu=view.findViewById(R.id.tvNoteMenu);
        ibMenu=view.findViewById(R.id.ibMenu);
        ibSearch=view.findViewById(R.id.ibSearch);
        ibNoteAdd=view.findViewById(R.id.ibNoteAdd);


        llLongChose=view.findViewById(R.id.llLongChose);
        tvChoseNum=view.findViewById(R.id.tvChoseNum);
        tvLongChoseCancel=view.findViewById(R.id.tvLongChoseCancel);
        tvMoveTo=view.findViewById(R.id.tvMoveTo);
        tvYinCang=view.findViewById(R.id.tvYinCang);


        // The watcher reruns search on every edit of the keyword box, including the programmatic
        // clear done when search opens.
        etKeyWord.addTextChangedListener(textWatcher);
        // Slide animations shared by opening search (ibSearch) and closing it (CancelSerachMode).
        show = AnimationUtils.loadAnimation(getActivity(), R.anim.in);
        hide = AnimationUtils.loadAnimation(getActivity(), R.anim.out);

        rlUnLogin=view.findViewById(R.id.rlUnLogin);
        tvStatus=view.findViewById(R.id.tvStatus);
        tvStausDelete=view.findViewById(R.id.tvStausDelete);
        tvStausDelete.setOnClickListener(this);

        tvCancel.setOnClickListener(this);
        tvNoteMenu.setOnClickListener(this);
        ibMenu.setOnClickListener(this);
        ibSearch.setOnClickListener(this);
        ibNoteAdd.setOnClickListener(this);
        tvLongChoseCancel.setOnClickListener(this);
        tvMoveTo.setOnClickListener(this);
        tvYinCang.setOnClickListener(this);
        newRecyclerviewLayout.setOnClickListener(this);

        MroeChoseLayout.setOnClickListener(this);
        Topping.setOnClickListener(this);
        setPrivate.setOnClickListener(this);
        Delete.setOnClickListener(this);
        tvCancl.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);
        ivAddClass.setOnClickListener(this);
        tvAdd.setOnClickListener(this);

        // The list is loaded before setAdapter so the list-mode adapter binds to a populated
        // instance.
        list = TimeLineUntils.getInstance().selectAllUnDelete();
        setAdapter(type);

        // Only VIP users get an automatic pull-to-refresh when the view is built.
        if (Util.isVip()) {
            refreshLayout.autoRefresh();
        }

        // For VIP users a refresh syncs timeline notes from the server through SyncNoteUtil; with
        // no network it ends as failed at once. Other users only reload local data.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (Util.isVip()) {
                    if (!NetUtil.isNetConnected(activity)) {
                        refreshLayout.finishRefresh(false);
                        return;
                    }
                    //同步主数据
                    SyncNoteUtil.getInstance().syncTimeLineRequest(activity, new SyncNoteUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            // Success posts what=3 so syncDate runs through the handler rather
                            // than directly inside the sync callback.
                            Message message = new Message();
                            message.what = 3;
                            handler.sendMessage(message);
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void onFailed() {
                            // On failure a toast is shown and local data is reloaded directly, so
                            // the list still reflects the local database.
                            ToastUtil.show("刷新失败");
                            syncDate();
                            refreshLayout.finishRefresh(false);
                        }
                    });

                } else {
                    syncDate();
                    refreshLayout.finishRefresh();
                }
            }
        });


        // The login banner shows only when the user is not logged in and has not dismissed it with
        // tvStausDelete for this session.
        boolean isVisible =Util.isLogin()||BaseApplication.getInstance().getHiddenUnLogin()?false:true;
        rlUnLogin.setVisibility(isVisible?View.VISIBLE:View.GONE);
        if (isVisible){
            tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
            String s=tvStatus.getText().toString();
            SpannableStringBuilder spannableStringBuilder =new SpannableStringBuilder();
            spannableStringBuilder.append(s);
            // The clickable span covers the last two characters of the banner text. For a text of
            // length n it spans n-2 to n, and tapping it opens LoginActivity. onMessageEvent
            // rebuilds the same span on LoginOut.
            spannableStringBuilder.setSpan(new ClickableSpan() {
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
            }
                    ,s.length()-2,s.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvStatus.setText(spannableStringBuilder);
            // Without LinkMovementMethod the ClickableSpan gets no taps. The transparent highlight
            // avoids a colored flash when it is tapped.
            tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            tvStatus.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Binds the views for the given mode. Types 0 and 1 share the single-column list. Type 2
     * rebuilds the title strip and the child list each time, then a layout listener is added on
     * llTop.
     */
    private void setAdapter(int type) {
        switch (type){
            case 0:
            case 1:
                newRecyclerviewLayout.setVisibility(View.GONE);
                title_layout.setVisibility(View.GONE);
                titleRecycleView.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                newRecyclerview.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                // The list adapter, its decoration and its callbacks are created only while the
                // RecyclerView has no adapter, so repeat calls do not stack decorations; later
                // calls only notify.
                if (recyclerview.getAdapter()==null){
                    adapter = new TimeLineAdapter(getActivity(),list,"");
                    // A staggered grid with one span, giving a single vertical column.
                    recyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    int spacingInPixels = Util.dp2px(getActivity(), 10);
                    recyclerview.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
                    adapter.setHasStableIds(false);
                    recyclerview.setAdapter(adapter);
                    // Adds the add-note footer row; addFoot skips this when a footer already
                    // exists.
                    addFoot();//调用放一个尾视图(添加按钮)
                    // A long press enters multi-select. The toggle flags reset to false, the
                    // Topping and setPrivate labels and icon are set, and the bottom margin grows
                    // to 75dp to clear the menu. Pull-to-refresh is disabled and the header swaps
                    // to llLongChose.
                    adapter.Interface(new TimeLineAdapter.Interface() {
                        @SuppressLint("NotifyDataSetchanged")
                        @Override
                        public void onLongOnclik() {
                            listener.TimeLineLong(true);//调用接口隐藏标题
                            //设置置顶按钮的文字
                            IsTop=false;
                            IsPrivate=false;
                            Topping.setText(IsTop?"取消置顶":"置顶");
                            setPrivate.setText(IsPrivate?"取消私密":"设置私密");
                            //设置置顶按钮的图片
                            Drawable drawable= activity.getResources().getDrawable(IsTop?R.mipmap.up_icon_cancel:R.mipmap.up_icon);
                            if (SPUtil.getBoolean(KeyUtil.isNight)){
                                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            }else {
                                drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                            }
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            Topping.setCompoundDrawables(null, drawable, null, null);
                            //改变菜单
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                            layoutParams.setMargins(
                                    Util.dip2px(activity, 15),
                                    Util.dip2px(activity, 8),
                                    Util.dip2px(activity, 15),
                                    Util.dip2px(activity, 75)
                            );
                            recyclerview.setLayoutParams(layoutParams);
                            MroeChoseLayout.setVisibility(View.VISIBLE); //显示菜单
                            tvAdd.setVisibility(View.GONE);
                            refreshLayout.setEnableRefresh(false);

                            llSearch.setVisibility(View.GONE);
                            rlMainLayout.setVisibility(View.GONE);
                            llLongChose.setVisibility(View.VISIBLE);

                        }
                    });
                    // Runs on every selection change. For example, selected tops ["on","off"] stop
                    // the loop at "off", so IsTop is false, the label shows the pin action, and
                    // Topping then sets every selected note to "on".
                    adapter.InterfaceChose(new TimeLineAdapter.InterfaceChose() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onChoseOnclik(List<TimeLineBean> ChoseList) {

                            if (ChoseList.size() != 0) {
                                //判断是否已经置顶
                                for (TimeLineBean item : ChoseList) {
                                    if (item.getTop().equals("off")) {
                                        IsTop =false;
                                        break;
                                    }else {
                                        IsTop =true;
                                    }
                                }

                                for (TimeLineBean item : ChoseList) {
                                    // An empty privacy value counts as not private, the same as
                                    // "off".
                                    if (item.getPrivacy().equals("off")||item.getPrivacy().equals("")) {
                                        IsPrivate =false;
                                        break;
                                    }else {
                                        IsPrivate =true;
                                    }
                                }

                                //实时装填数据
                                if (choseList.size()>0){
                                    choseList.clear();
                                }
                                choseList.addAll(ChoseList);

                            // 未选择任何便签时重置状态
                            } else {
                                IsTop =false;
                                IsPrivate =false;
                                if (choseList.size()>0){
                                    choseList.clear();
                                }
                            }

                            //设置按钮文字
                            Topping.setText(IsTop?"取消置顶":"置顶");
                            setPrivate.setText(IsPrivate?"取消私密":"设置私密");
                            //设置置顶按钮的图片
                            Drawable drawable= activity.getResources().getDrawable(IsTop?R.mipmap.up_icon_cancel:R.mipmap.up_icon);
                            if (SPUtil.getBoolean(KeyUtil.isNight)){
                                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            }else {
                                drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                            }
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            Topping.setCompoundDrawables(null, drawable, null, null);
                            // The header shows how many notes are selected, for example three
                            // selected notes give a count of 3.
                            tvChoseNum.setText("已选择"+ChoseList.size()+"项");
                        }
                    });
                }
                adapter.notifyDataSetChanged();
                break;
            // Type 2 rebuilds the title strip from the database on every call and replaces
            // classAdapter with a new instance.
            case 2:
                newRecyclerviewLayout.setVisibility(View.VISIBLE);
                title_layout.setVisibility(View.VISIBLE);
                titleRecycleView.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                newRecyclerview.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                titleRecycleView = view.findViewById(R.id.titleRecycleView);
                List<TimeLineBean> beans = TimeLineUntils.getInstance().selectAllUnDelete();
                if (list ==null){
                    list=new ArrayList<>();
                }
                if (list.size()>0){
                    list.clear();
                }
                list.addAll(beans);
                // The strip works on MoveBean items converted from list, so later refreshes change
                // classAdapter.getDataList() rather than list.
                classAdapter=new ClassAdapter(activity, ConversionBean.TimeLineBeanConversion(list));
                LinearLayoutManager layoutManager =new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
                titleRecycleView.setLayoutManager(layoutManager);
                titleRecycleView.setAdapter(classAdapter);
                classAdapter.Interface(new ClassAdapter.Interface() {
                    @Override
                    public void onCheckBean(String string) {
                        ShowNote(string);
                    }
                });
                // With no notes the strip and add button are hidden and the method returns early,
                // which also skips registering the llTop layout listener below.
                if (classAdapter.getDataList().size()==0){
                    titleRecycleView.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                    return;
                }else {
                    tvAdd.setVisibility(View.VISIBLE);
                }
                titleRecycleView.setVisibility(View.VISIBLE);
                titleRecycleView.scrollToPosition(0);
                // The first tab is selected, its undeleted children are loaded, and the first
                // item's theme colours the child adapter.
                classAdapter.setClassid(classAdapter.getDataList().get(0).getNote_id());
                ChildBeanlist = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(classAdapter.getDataList().get(0).getNote_id(), false);
                ThemeBean theme = ThemeUntil.getTheme(activity, classAdapter.getDataList().get(0));
                TimeLineNewAdapter = new TimeLineNewAdapter(activity, ChildBeanlist,theme,"");
                newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                newRecyclerview.setAdapter(TimeLineNewAdapter);
                // A cache size of 9999 keeps practically every child row's view cached instead of
                // recycled.
                newRecyclerview.setItemViewCacheSize(9999);
                titleRecycleView.addOnLayoutChangeListener(Layoutlistener);

                break;

        }
        // On every layout pass the host is told whether this fragment's search bar or multi-select
        // header is visible, so it can hide or show its own chrome. Each call of setAdapter that
        // reaches here adds one more listener.
        llTop=view.findViewById(R.id.llTop);
        llTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (llSearch.getVisibility()==View.VISIBLE || llLongChose.getVisibility()==View.VISIBLE) {
                    listener.TimeLineLong(true);
                } else {
                    listener.TimeLineLong(false);
                }
            }
        });
    }

    /**
     * 注册广播
     */
    public  void registerReceiver(){
        // Registers on the host activity. onDestroyView unregisters the same receiver object
        // through `activity`, so the two calls stay paired for each view creation.
        IntentFilter filter =new IntentFilter();
        filter.addAction(CHANGE_LIST);
        filter.addAction(START_SEARCH);
        filter.addAction(SEARCHING);
        filter.addAction(SEARCH_COMPLETES);
        filter.addAction(PRIVATE_CHANGE);
        filter.addAction(CHANGE_DATE);
        filter.addAction(DELETE_TEAM);
        filter.addAction(MainActivity.LAODIMG_NOTE);
        filter.addAction(MainActivity.EXIT_APP);
        filter.addAction(UPDATE_DATE);
        getActivity().registerReceiver(receiver,filter);
    }

    /**
     * Broadcasts CHANGE_LIST; the receiver reacts by running ChangeList, which rereads the stored
     * list type.
     */
    public static void sendChanglistBroadcast(Activity mActivity){
        mActivity.sendBroadcast(new Intent(CHANGE_LIST));
    }

    /**
     * Broadcasts START_SEARCH, which empties the displayed data until a keyword arrives.
     */
    public static void sendStartSearchBroadcast(Activity mActivity){
        mActivity.sendBroadcast(new Intent(START_SEARCH));
    }


    /**
     * Broadcasts SEARCHING with the keyword in the "keyword" extra that the receiver reads.
     */
    public static void sendSearchingBroadcast(Activity mActivity,String keyword){
        Intent intent =new Intent(SEARCHING);
        intent.putExtra("keyword",keyword);
        mActivity.sendBroadcast(intent);
    }

    /**
     * Broadcasts SEARCH_COMPLETES, which resets search state and reloads all data.
     */
    public static void sendSearchCompletesBroadcast(Activity mActivity){
        mActivity.sendBroadcast(new Intent(SEARCH_COMPLETES));
    }

    /**
     * Sends UPDATE_DATE rather than CHANGE_DATE, so receivers only run syncDate and leave
     * LoadNoteShowUtil keys untouched.
     */
    public static void sendChangDateBroadcast(Activity mActivity){
        mActivity.sendBroadcast(new Intent(UPDATE_DATE));
    }


    /**
     * Undoes the receiver and EventBus registrations made in onViewCreated. The cached root is
     * detached from its parent so the next onCreateView can return it to a new container.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        if (view.getParent() != null){
            ((ViewGroup)view.getParent()).removeView(view);
        }
    }

    /**
     * Applies a newly chosen list type. Only types 1 and 2 have a branch here; any other value
     * leaves the views as they are.
     */
    private void ChangeList(){
       type = SPUtil.getInt(KeyUtil.timeline_listtype);
        switch (type){
            case 1:
                newRecyclerviewLayout.setVisibility(View.GONE);
                title_layout.setVisibility(View.GONE);
                titleRecycleView.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                newRecyclerview.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                ivAddClass.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                // When the fragment started in type 2 the list adapter does not exist yet, so
                // setAdapter builds it. Otherwise only the layout manager is swapped for a plain
                // vertical one.
                if (adapter==null){
                    setAdapter(type);
                }else {
                    recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                }
                adapter.notifyDataSetChanged();
                break;
            // Type 2 shows its containers and relies on syncDate to create or refill the class
            // adapter and pick the selected note.
            case 2:
                ivAddClass.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);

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
     * Nothing reloads while the fragment is hidden. A refresh left spinning is stopped, and data
     * reloads unless a search is active so results are not overwritten.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden){
            if (refreshLayout!=null && refreshLayout.isRefreshing()){
                refreshLayout.finishRefresh();
            }
            if (!search){
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }


    /**
     * 同步数据
     */
    public void syncDate() {
        // Id of the tab to keep selected in type 2. It stays empty in list modes and when nothing
        // suitable is found.
        String ClassId ="";
        // List modes refill list from the database, then either reapply the current keyword or
        // clear the adapter's highlight key.
        switch (type){
            case 0:
            case 1:
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() > 0) {
                    list.clear();
                }
                List<TimeLineBean> beans = TimeLineUntils.getInstance().selectAllUnDelete();
                list.addAll(beans);
                if (search) {
                    search(KeyWord);
                } else {
                    adapter.SetSearchKey("");
                }
                break;
            case 2:
                //判断是为刷新数据,还是格式变换
                if (classAdapter!=null){
                    if (!Util.isLocal(EventRollNote)){
                        ClassId=EventRollNote;
                    }else if (!Util.isLocal(classAdapter.getClassid())){
                        ClassId=classAdapter.getClassid();
                    }
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() > 0) {
                    list.clear();
                }
                List<TimeLineBean> timeLineBeans = TimeLineUntils.getInstance().selectAllUnDelete();
                list.addAll(timeLineBeans);
                // Type 2 may be reached before its adapter exists, for example right after a
                // list-type change, so it is built on demand.
                if (classAdapter==null){
                    setAdapter(type);
                }
                if (classAdapter.getDataList().size()>0){
                    classAdapter.getDataList().clear();
                }
                classAdapter.getDataList().addAll(ConversionBean.TimeLineBeanConversion(list));
                if (classAdapter.getDataList().size()>0){
                    IvNone.setVisibility(View.GONE);
                    newRecyclerviewLayout.setVisibility(View.VISIBLE);
                    // With no remembered tab, the first note becomes the selection.
                    if (Util.isLocal(ClassId)){
                        ClassId=classAdapter.getDataList().get(0).getNote_id();
                    }
                    // Finds the remembered tab's index, defaulting to 0 when it is gone. For tabs
                    // [A,B,C] and ClassId B the index is 1, so the strip scrolls to 1 and B is
                    // shown; if B was deleted, index 0 selects A.
                    int pisition =0;
                    for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                        MoveBean moveBean = classAdapter.getDataList().get(i);
                        if (ClassId.equals(moveBean.getNote_id())){
                            pisition=i;
                            break;
                        }
                    }
                    LogUtil.i("选中位置======"+pisition+"\n长度是多少======"+classAdapter.getDataList().size());
                    titleRecycleView.scrollToPosition(pisition);
                    classAdapter.setClassid(pisition==0?classAdapter.getDataList().get(0).getNote_id():ClassId);
                    tvAdd.setVisibility(View.VISIBLE);
                    ShowNote(pisition==0?classAdapter.getDataList().get(0).getNote_id():ClassId);
                    titleRecycleView.setVisibility(View.VISIBLE);
                    // The pending selection is consumed so later reloads fall back to the
                    // adapter's current tab.
                    EventRollNote="";
                }else {
                    titleRecycleView.setVisibility(View.GONE);
                    IvNone.setVisibility(View.VISIBLE);
                    newRecyclerviewLayout.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                }
                // ChangeAddClass runs after each reload because the strip's width changes with the
                // number of tabs.
                titleRecycleView.addOnLayoutChangeListener(Layoutlistener);
                ChangeAddClass();
                break;
        }
        // Folder label: an unset folder id shows the all-notes label; an id with no stored folder
        // shows the uncategorized label only when it is "0", otherwise the all-notes label; a
        // found folder shows its name.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))){
            tvNoteMenu.setText("全部");
        }else {
            FolderBean bean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
            if (bean ==null){
               if (!Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) && SPUtil.getString(KeyUtil.Show_Folder_id).equals("0")){
                   tvNoteMenu.setText("未分类");
               }else{
                   tvNoteMenu.setText("全部");
               }
            }else{
                tvNoteMenu.setText(bean.getFolder_name());
            }
        }
    }

    //显示确认删除弹窗
    public void showDialog() {
        // Confirmation before deleting the selected notes through NoteDeleteUtil; the dialog text
        // says they can be recovered from the recycle bin.
        ConstomDialog mdialog = new ConstomDialog(activity);
        mdialog.setTitleTv("删除");//设置
        mdialog.setTitleShow(true);//是否显示
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");//内容
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A snapshot of choseList is passed, so the delete works on the selection as it
                // was when confirmed.
                List<TimeLineBean> list =new ArrayList<>();
                list.addAll(choseList);
                NoteDeleteUtil.getInstance().onDeleteNotes(activity, 0, list, new NoteDeleteUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        // Success and failure both post what=1 and leave multi-select, so the list
                        // reloads either way.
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
        //自定义dialog显示宽度，默认是充满全屏
        WindowManager.LayoutParams p = mdialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The dialog is centered and sized to its content instead of filling the window.
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(p);
        mdialog.show();
    }


    /**
     * Flips privacy for every selected note, to "off" when IsPrivate and "on" otherwise. Non-VIP
     * users change only local records. For VIP users, notes with a server id go through the server
     * first, and notes without one change locally.
     */
    private void LockPrivateNote(){
        //加锁
        if (!Util.isVip()){
            for (TimeLineBean item : choseList) {
                PrivateLocal(item);
            }
        }else {
            for (int i = 0; i < choseList.size(); i++) {
                TimeLineBean timeLineBean = choseList.get(i);
                // Only notes that already have a server id are sent to the server.
                if (timeLineBean.getServer_id() != null && !TextUtils.isEmpty(timeLineBean.getServer_id())) {
                    timeLineBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    // The request carries the target state. On success the response is parsed as
                    // JSON and the local record is updated, leaving its team fields emptied.
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().TimeLinePrivate(timeLineBean.getNote_id(), IsPrivate ? "off" : "on"), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            String updata_Time = jsonObject.getString("update_at");
                            timeLineBean.setPrivacy(IsPrivate ? "off" : "on");
                            timeLineBean.setTeam_id("");
                            timeLineBean.setTeam_role("");

                            // When privacy is being turned off, the note also leaves the
                            // unlocked-ids set in PrivacyShowUtil.
                            if (isUnLockExist(timeLineBean.getNote_id()) && IsPrivate){
                                PrivacyShowUtil.getInstance().remove(timeLineBean.getNote_id());
                            }

                            TimeLineUntils.getInstance().update(timeLineBean);
                            syncDate();
                        }

                        @Override
                        public void onFailed(String msg) {
                            // On failure the change is recorded through
                            // ConversionBean.setLocalUpdataData under the "private" tag, then
                            // applied locally, so the UI still shows the new state.
                            ConversionBean.setLocalUpdataData(timeLineBean, "private");
                            PrivateLocal(timeLineBean);
                            syncDate();
                        }
                    });
                } else {
                    PrivateLocal(timeLineBean);
                }
            }
        }
    }

    /**
     * Password prompt shown before turning privacy off for a selection that is not fully unlocked.
     * On a match it runs LockPrivateNote; the lock-all checkbox is hidden in this variant.
     */
    public void showUnLickDialog(){

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Button btn_cancle = view.findViewById(R.id.btn_cancel_high_opion);
        Button btn_ok = view.findViewById(R.id.btn_agree_high_opion);
        TextView ForgetThePassword = view.findViewById(R.id.ForgetThePassword);
        ImageView showPwd = view.findViewById(R.id.showPwd);
        CheckBox CbLockAll = view.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = view.findViewById(R.id.edLayout);
        RelativeLayout CbLockAllLayout = view.findViewById(R.id.CbLockAllLayout);
        CbLockAllLayout.setVisibility(View.GONE);
        EditText contentText = view.findViewById(R.id.etPwd);
        TextView unlockNote = view.findViewById(R.id.unlockNote);



        // A one-element array lets the anonymous listener flip a flag captured from this method,
        // since captured locals must be effectively final.
        final boolean[] isChanged = {false};
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles between masked and plain text, swapping the eye icon. The
                // cursor is moved back to the end because changing the transformation method
                // resets the selection.
                if (isChanged[0]) {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    contentText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length() );
                } else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));
                    contentText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length() );
                }
                isChanged[0] =!isChanged[0];
            }
        });

        ForgetThePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password is rejected with a toast before any hashing.
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                // The entered password is hashed with MD5, the decrypted stored salt is appended,
                // and the result is hashed again. The final value is compared with the decrypted
                // stored password.
                String s = MD5Utils.getMD5(contentText.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                String s1 = MD5Utils.getMD5(s);
                if (s1.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    LockPrivateNote();
                    dialog.dismiss();
                } else {
                    // A wrong password shakes the input row and shows an error line; the dialog
                    // stays open for another try.
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    edLayout.startAnimation(shake);
                    unlockNote.setText("密码错误，请重新输入");
                }


            }
        });
        dialog.show();
        // Width is five sixths of the screen, computed with integer division first. For example,
        // 1080 px gives 1080/6 = 180, times 5 = 900 px.
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Pins or unpins one note locally in the direction opposite to IsTop. top_at gets the current
     * time when pinned and 0 when unpinned.
     */
    public void TopLocal(TimeLineBean item){
        item.setTop(IsTop ? "off" : "on");
        item.setTop_at(item.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
        TimeLineUntils.getInstance().update(item);
    }

    /**
     * Applies the privacy toggle to one note locally, but only when Util.isLocal holds for its
     * team id. Team notes get a toast instead and are not changed.
     */
    public void PrivateLocal(TimeLineBean item){
        if (Util.isLocal(item.getTeam_id())) {
            item.setPrivacy(IsPrivate? "off" : "on");
            item.setTeam_id("");
            item.setTeam_role("");
            // local_at is stamped with the current time along with the privacy change.
            item.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            TimeLineUntils.getInstance().update(item);
        } else {
            ToastUtil.show("抱歉，团签无法设置为私密");
        }
        // This runs for team notes too. When privacy is being turned off, the id leaves the
        // unlocked set.
        if (isUnLockExist(item.getNote_id()) && IsPrivate){
            PrivacyShowUtil.getInstance().remove(item.getNote_id());
        }
    }

    /**
     * Linear scan over PrivacyShowUtil's ids; it returns true on the first equal string. noteid
     * must not be null.
     */
    private boolean isUnLockExist(String noteid){
        for (String s : PrivacyShowUtil.getInstance()) {
            if (noteid.equals(s)){
                return true;
            }
        }
        return false;
    }

    /**
     * 退出多选
     */
    public void exitMoreChose(){
        // Restores the normal 55dp bottom margin after the 75dp used while the multi-select menu
        // is visible.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        layoutParams.setMargins(
                Util.dip2px(activity, 15),
                Util.dip2px(activity, 8),
                Util.dip2px(activity, 15),
                Util.dip2px(activity, 55)
        );
        recyclerview.setLayoutParams(layoutParams);
        if (adapter!=null){
            adapter.setChoseMode(false);
        }
        refreshLayout.setEnableRefresh(true);
        MroeChoseLayout.setVisibility(View.GONE);

        // While searching, MainActivity is asked by broadcast to restore its search UI and no
        // footer is added. Otherwise the add footer returns; addFoot adds at most one footer.
        if (search) {//复原搜索
            MainActivity.sendChoseCompletesBroadcast(activity);
        } else {
            addFoot();
        }

        // The header shown depends on whether search is still active: the search bar if so, the
        // main title bar otherwise.
        if (search){
            rlMainLayout.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            llLongChose.setVisibility(View.GONE);
        }else {
            rlMainLayout.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            llLongChose.setVisibility(View.GONE);
        }
    }

    /**
     * Builds results from child entries whose content matches the keyword. Each match's parent
     * note is looked up once. For example, matches from notes [X,X,Y] give list [X,Y]; an empty
     * keyword empties the list.
     */
    public void  search(String keyword){
        if (type==2){
            //分类搜索
            if (list.size()>0){
                list.clear();
            }
            List<TimeLineModeBean> modeBeans = TimeLineChildUntils.getInstance().selectContent(keyword);
            for (TimeLineModeBean mode : modeBeans) {
                if (!isExist(mode.getNote_id(),list)){
                    if (mode!=null){
                        TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mode.getNote_id());
                        if (timeLineBean!=null){
                            list.add(timeLineBean);
                        }
                    }
                }
            }
            // Type 2 keeps the currently selected tab if it is still among the results, otherwise
            // the first result is selected.
            String ClassId ="";
            if (classAdapter!=null){
                if (!Util.isLocal(classAdapter.getClassid())){
                    ClassId=classAdapter.getClassid();
                }
            }
            if (TextUtils.isEmpty(keyword)&& list.size()!=0) {
                list.clear();
            }

            // The class adapter may not exist yet, for example when search starts right after a
            // type change.
            if (classAdapter==null){
                setAdapter(type);
            }
            if (classAdapter.getDataList().size()>0){
                classAdapter.getDataList().clear();
            }
            classAdapter.getDataList().addAll(ConversionBean.TimeLineBeanConversion(list));
            if (classAdapter.getDataList().size()>0){
                IvNone.setVisibility(View.GONE);
                titleRecycleView.setVisibility(View.VISIBLE);
                newRecyclerviewLayout.setVisibility(View.VISIBLE);
                if (Util.isLocal(ClassId)){
                    ClassId=classAdapter.getDataList().get(0).getNote_id();
                }
                if (!isExist(ClassId,list)){
                    ClassId=classAdapter.getDataList().get(0).getNote_id();
                }
                classAdapter.setClassid(ClassId);
                ShowNote(ClassId);
            }else {
                IvNone.setVisibility(View.VISIBLE);
                titleRecycleView.setVisibility(View.GONE);
                newRecyclerviewLayout.setVisibility(View.GONE);
                classAdapter.notifyDataSetChanged();
            }
        }else {
            // List modes run the same match-and-dedupe pass, then SetSearchKey gives the keyword
            // to the adapter.
            if (list.size()>0){
                list.clear();
            }
            LogUtil.i("搜索关键词===="+keyword);
            List<TimeLineModeBean> modeBeans = TimeLineChildUntils.getInstance().selectContent(keyword);

            for (TimeLineModeBean mode : modeBeans) {
                LogUtil.i("搜索内容===="+mode);
                if (!isExist(mode.getNote_id(),list)){
                    if (mode!=null){
                        TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mode.getNote_id());
                        if (timeLineBean!=null){
                            list.add(timeLineBean);
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(keyword)&& list.size()!=0) {
                list.clear();
            }
            Log.i("keyword","数据条数===="+list.size());
            adapter.SetSearchKey(keyword);
        }
    }

    /**
     * 检测时间轴是否存在
     * @param NoteId
     * @param Keylist
     * @return
     */
    private boolean isExist(String NoteId, List<TimeLineBean> Keylist){
        // Returns false for an empty list without looping. Otherwise it compares note ids until
        // the first match; NoteId must not be null.
        boolean b =false;
        if (Keylist.size()==0){
            return b;
        }
        for (TimeLineBean timeLineBean : Keylist) {
            LogUtil.i("是否存在===="+timeLineBean);
            if (NoteId.equals(timeLineBean.getNote_id())){
                b =true;
                break;
            }
        }
        return b;
    }


    /**
     * 添加尾视图
     */
    private  void addFoot(){
        // The footer count check keeps at most one add row. Nothing happens while the list adapter
        // does not exist, for example in type 2 before a list-type switch.
        if (adapter!=null){
            if (adapter.getFootDataList().size()==0){
                View view = LayoutInflater.from(activity).inflate(R.layout.add_note_layout, null);
                RelativeLayout MainLayout = view.findViewById(R.id.MainLayout);
                MainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the footer creates a new note through the same path as
                        // ibNoteAdd.
                        AddNewTimeLineNote();//添加笔记
                    }
                });
                adapter.addFooterView(view);
            }
        }
    }

    /**
     * False whenever the list adapter was never built, which covers type 2 sessions.
     */
    public boolean getChoseMode(){
        if (adapter!=null){
            return  adapter.getChoseMode();
        }
        return  false;
    }

    /**
     * Called with true when this fragment's search bar or multi-select header is on screen, and
     * with false otherwise.
     */
    public interface TimeLineLongListener {//时间轴是否有长按的监听
        void TimeLineLong(boolean TimeLineLong);
    }

    /**
     * A failed cast is only printed, leaving listener null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try{
            listener = (TimeLineLongListener) context;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 时间轴布局内容显示
     * @param Noteid
     */
    @SuppressLint("SetTextI18n")
    private void ShowNote(String Noteid) {
        // The id is stored for click handlers before the children are loaded.
        this.Noteid=Noteid;
        if (ChildBeanlist==null){
            ChildBeanlist=new ArrayList<>();
        }
        if (ChildBeanlist.size()>0){
            ChildBeanlist.clear();
        }
        TimeLineBean bean =TimeLineUntils.getInstance().selectNoteId(Noteid);//主笔记实体
        // During search only children whose content matches KeyWord are shown. Otherwise all
        // undeleted children load, with an order flag from StringUtils.isInverted for this id.
        if (search){//判断是否搜索
            ChildBeanlist.addAll(TimeLineChildUntils.getInstance().selectContent(Noteid, KeyWord));
        }else {
            ChildBeanlist.addAll(TimeLineChildUntils.getInstance().selectNoteIdUnDelete(Noteid, StringUtils.isInverted(Noteid)));
        }
        // The child adapter is created here only when no earlier path built it; afterwards only
        // its theme and keyword are updated.
        if(TimeLineNewAdapter==null){
            ThemeBean theme = ThemeUntil.getTheme(activity, bean.getTheme());
            TimeLineNewAdapter = new TimeLineNewAdapter(activity, ChildBeanlist,theme,search? KeyWord:"");
            newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            newRecyclerview.setAdapter(TimeLineNewAdapter);
            newRecyclerview.setItemViewCacheSize(9999);
        }

        // The theme is reapplied on every call so switching tabs recolours the content and title.
        ThemeBean theme = ThemeUntil.getTheme(activity, bean);
        TimeLineNewAdapter.setColor(theme);
        tvTitleText.setText(bean.getTitle());
        TimeLineNewAdapter.setKeyWord(KeyWord);
        // Night mode uses fixed resource colours; day mode parses the theme's colour strings for
        // background, title background and title text.
        if (SPUtil.getBoolean(KeyUtil.isNight)){
            newRecyclerviewLayout.setBackground(BitmapUtil.getBgDrawable(activity.getResources().getColor(R.color.item_layout_bg), Util.dip2px(getActivity(), 8)));
            tvTitleText.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitleText.setBackground(BitmapUtil.getTitleDrawable(activity.getResources().getColor(R.color.item_layout_bg), Util.dip2px(getActivity(), 8)));
        }else {
            newRecyclerviewLayout.setBackground(BitmapUtil.getBgDrawable(Color.parseColor(theme.getContentcolor()), Util.dip2px(getActivity(), 8)));
            tvTitleText.setBackground(BitmapUtil.getTitleDrawable(Color.parseColor(theme.getTitlecolor()), Util.dip2px(getActivity(), 8)));
            tvTitleText.setTextColor(Color.parseColor(theme.getMainTextColor()));
        }

        Drawable drawable = BitmapUtil.getRecoverDrawable(activity, ThemeUntil.getResource(theme.getEnter_details_icon(), activity));
        // theme8 at night uses a fixed add icon instead of the theme's.
        if (theme.getTheme().equals("theme8")&&SPUtil.getBoolean(KeyUtil.isNight)){
            tvAdd.setBackgroundResource(R.mipmap.add_icon);
        }else {
            tvAdd.setBackgroundResource(ThemeUntil.getDrawResource(theme.getAdd_icon(), activity));
        }
        if (SPUtil.getBoolean(KeyUtil.isNight)){
            if (drawable!=null){
                drawable.setColorFilter(activity.getResources().getColor(R.color.white_text_clolor), PorterDuff.Mode.SRC_IN);
            }
        }else {
            if (drawable!=null){
                drawable.setColorFilter(null);
            }
        }

        // The left title icon is a lock variant for private notes, chosen by
        // NoteJudgeUtil.GetNoteHavePrivacy, or a team icon for team notes; other notes get none.
        Drawable askDrawable =null;
        if (bean.getPrivacy().equals("on")){
            if (NoteJudgeUtil.GetNoteHavePrivacy(theme)){
                askDrawable=activity.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Lock_icon(), activity));
            }else {
                askDrawable=activity.getResources().getDrawable(ThemeUntil.getResource(theme.getUnLock_icon(), activity));
            }
        }else if (!TextUtils.isEmpty(bean.getTeam_id()))
            askDrawable=activity.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Team_icon(), activity));

        if (askDrawable == null) {
            // With no left icon only the right details icon is set.
            tvTitleText.setCompoundDrawables(null, null, drawable, null);
        } else {
            if (theme.getTheme().equals("theme8")&&SPUtil.getBoolean(KeyUtil.isNight)){
                askDrawable=activity.getResources().getDrawable(R.mipmap.jr_icon_white);
            }
            // Bounds are set explicitly because setCompoundDrawables uses the drawable's existing
            // bounds.
            askDrawable.setBounds(0, 0, askDrawable.getMinimumWidth(), askDrawable.getMinimumHeight());
            tvTitleText.setCompoundDrawables(askDrawable, null, drawable, null);
        }

        tvLock.setBackgroundResource(ThemeUntil.getResource(theme.getLock_icon(), getActivity()));
        // A private note's content shows only when "all" or its own id is in the unlocked set.
        // Otherwise tvLock covers it and the list, timeline line and add button are hidden.
        if (bean.getPrivacy().equals("on")){
            if (isPrivacyExist("all")||isPrivacyExist(bean.getNote_id())){
                tvLock.setVisibility(View.GONE);
                newRecyclerview.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                Timeline.setVisibility(View.VISIBLE);
            }else {
                tvLock.setVisibility(View.VISIBLE);
                newRecyclerview.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                Timeline.setVisibility(View.GONE);
            }
        }else {
            tvLock.setVisibility(View.GONE);
            newRecyclerview.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
            Timeline.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Unlocks private notes for viewing. A correct password adds either "all" (checkbox ticked) or
     * this note's id to PrivacyShowUtil, then broadcasts through MainActivity so screens
     * re-render.
     */
    public void showUnLickDialog(String NoteId){
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Button btn_cancle = view.findViewById(R.id.btn_cancel_high_opion);
        Button btn_ok = view.findViewById(R.id.btn_agree_high_opion);
        TextView ForgetThePassword = view.findViewById(R.id.ForgetThePassword);
        ImageView showPwd = view.findViewById(R.id.showPwd);
        CheckBox CbLockAll = view.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = view.findViewById(R.id.edLayout);
        EditText contentText = view.findViewById(R.id.etPwd);
        TextView unlockNote = view.findViewById(R.id.unlockNote);



        final boolean[] isChanged = {false};
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChanged[0]) {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    contentText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length() );
                } else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));
                    contentText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    contentText.setSelection(contentText.getText().length() );
                }
                isChanged[0] =!isChanged[0];
            }
        });

        ForgetThePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                String s = MD5Utils.getMD5(contentText.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                String s1 = MD5Utils.getMD5(s);
                if (s1.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    if (CbLockAll.isChecked()){
                        PrivacyShowUtil.getInstance().add("all");
                        MainActivity.sendPrivateShowBroadcast(activity);
                    }else {
                        // The id is added only when absent, so repeated unlocks do not duplicate
                        // entries.
                        if (!isExist(NoteId)){
                            PrivacyShowUtil.getInstance().add(NoteId);
                        }
                        MainActivity.sendPrivateShowBroadcast(activity);
                    }
                    dialog.dismiss();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    edLayout.startAnimation(shake);
                    unlockNote.setText("密码错误，请重新输入");
                }


            }
        });
        dialog.show();
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same scan as isUnLockExist; the single-argument overload of isExist checks the unlocked-ids
     * set rather than a note list.
     */
    private boolean isExist(String id){
        for (String s : PrivacyShowUtil.getInstance()) {
            if (id.equals(s)){
                return true;
            }
        }
        return false;
    }

    /**
     * Another scan of the unlocked set; true when the given id or "all" entry is present.
     */
    private boolean  isPrivacyExist(String Noteid){
        boolean isUnLockExit =false;
        for (String item : PrivacyShowUtil.getInstance()) {
            if (Noteid.equals(item)){
                isUnLockExit=true;
                break;
            }
        }
        return isUnLockExit;
    }


    /**
     * Maps a bottom tab to an EventBus event name. The timeline tab returns without posting
     * because this fragment is that tab.
     */
    public void SwitchFragment(View view) {
        Event event = new Event();
        switch (view.getId()) {
            case R.id.tvAccount:
                event.setWhat("GoAccount");
                break;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
                break;
            case R.id.tvTimeLineNote:
                return;
            case R.id.tvToDoNote:
                event.setWhat("GoToDo");
                break;
        }
        EventBus.getDefault().post(event);
    }


    /**
     * Loaded in assignViews; `show` plays when search opens and `hide` when it closes.
     */
    Animation show, hide;
    /**
     * The hide animation starts and the keyboard closes at once. The header swap is delayed 200 ms
     * so the animation plays before the bar disappears, and SEARCH_COMPLETES then makes the
     * receiver reset search and reload.
     */
    private void CancelSerachMode(){
        llSearch.startAnimation(hide);
        Util.hintKbTwo(activity);
        tvCancel.postDelayed(new Runnable() {
            @Override
            public void run() {

                // When multi-select is still active its header comes back instead of the main
                // title bar.
                if (getChoseMode()){
                    rlMainLayout.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                    llLongChose.setVisibility(View.VISIBLE);
                }else {
                    rlMainLayout.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    llLongChose.setVisibility(View.GONE);

                }
            }
        }, 200);
        sendSearchCompletesBroadcast(activity);

    }
    /**
     * Any change to the keyword box, typed or set in code, reruns search and hides the add
     * buttons.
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
            String keyWord = s.toString();
            KeyWord=keyWord;
            search(keyWord);
            ivAddClass.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the shown note. A private note needs its id or "all" unlocked first,
            // otherwise the unlock prompt opens. Opening is refused while a timeline refresh or
            // upload is in progress.
            case R.id.newRecyclerviewLayout: {
                TimeLineBean bean =TimeLineUntils.getInstance().selectNoteId(Noteid);
                ThemeBean theme = ThemeUntil.getTheme(activity, bean);
                if (bean.getPrivacy().equals("on")){
                    if (isPrivacyExist("all")||isPrivacyExist(bean.getNote_id())) {
                        if (!BaseApplication.getInstance().getTimelineRefresh()&&!LoadNoteShowUtil.isexist(bean.getNote_id())){
                            // Because && binds tighter than ||, this reads (no team and not
                            // private) or logged in. A local non-team, non-private note opens
                            // without login.
                            if (Util.isLocal(bean.getTeam_id())&&!bean.getPrivacy().equals("on")||Util.isLogin()){
                                TimeLineDetailedActivity.gotoActivity(activity,theme,bean.getNote_id());
                            }else {
                                Util.showLoginDialog(activity,"请先登录");
                            }
                        }else {
                            ToastUtil.show("当前便签正在上传,请稍后再来操作");
                        }
                    }else {
                        showUnLickDialog(Noteid);
                    }
                }else {
                    if (!BaseApplication.getInstance().getTimelineRefresh()&&!LoadNoteShowUtil.isexist(bean.getNote_id())){
                        if (Util.isLocal(bean.getTeam_id())&&!bean.getPrivacy().equals("on")||Util.isLogin()){
                            TimeLineDetailedActivity.gotoActivity(activity,theme,bean.getNote_id());
                        }else {
                            Util.showLoginDialog(activity,"请先登录");
                        }
                    }else {
                        ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    }
                }
                break;
            }
            case R.id.Topping:
                // Pinning needs a selection. Logged-out users are stopped if any selected note is
                // a team note or private.
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                if (!Util.isLogin()){
                    boolean b =false;
                    for (TimeLineBean item : choseList) {
                        if (!TextUtils.isEmpty(item.getTeam_id())&&!item.getTeam_id().equals("")||item.getPrivacy().equals("on")){
                            b=true;
                            break;
                        }
                    }
                    if (b){
                        Util.showLoginDialog(activity,"置顶私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // The direction comes from IsTop: when every selected note is already pinned, all
                // are unpinned.
                SetNoteTop(0,choseList,IsTop? "off" : "on");
                break;
            case R.id.setPrivate://设置私密逻辑处理
                if (choseList.size() == 0) {//判空
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                //免费、过期用户将无法设置
                if (!IsPrivate && RoleCheckUtil.isFree()){
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                    return;
                }
                // Logged-out users always stop here; the login prompt appears only when a selected
                // note matches the check.
                if (!Util.isLogin()){
                    boolean b=false;
                    for (TimeLineBean item : choseList) {
                        if (item.getTeam_id().equals("")||TextUtils.isEmpty(item.getTeam_id())||item.getPrivacy().equals("on")) {
                            b=true;
                            break;
                        }
                    }
                    if (b){
                        Util.showLoginDialog(activity,"设置私密便签或团队便签前请先登录");
                    }
                    return;
                }
                // Turning privacy off needs the notes to be unlocked. With "all" unlocked, or
                // every selected id unlocked, it proceeds directly; otherwise the password prompt
                // runs first.
                if (IsPrivate){//判断是否已解锁
                    if (!isUnLockExist("all")){
                        boolean isUnLock=true;
                        for (TimeLineBean bean : choseList) {
                            if (!isUnLockExist(bean.getNote_id())){
                                isUnLock=false;
                                break;
                            }
                        }
                        if (!isUnLock){//弹窗解锁
                            showUnLickDialog();
                        }else {//加锁逻辑
                            LockPrivateNote();
                        }
                    }else {
                        LockPrivateNote();
                    }
                }else {
                    LockPrivateNote();
                }
                // Multi-select is left straight after the action or prompt starts, and the list is
                // rebound.
                exitMoreChose();
                adapter.notifyDataSetChanged();
                break;
            case R.id.Delete://删除逻辑
                if (!Util.isLogin()){
                    boolean b =false;
                    for (TimeLineBean item : choseList) {
                        if (!TextUtils.isEmpty(item.getTeam_id())&&!item.getTeam_id().equals("")||item.getPrivacy().equals("on")){
                            b=true;
                            break;
                        }
                    }
                    if (b){
                        Util.showLoginDialog(activity,"删除私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // If any selected note is private, an unlock step runs through DialogUtil before
                // the delete confirmation.
                boolean isPrivate = NoteJudgeUtil.GetListHavePrivacy( choseList);
                if (isPrivate){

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
                }else {

                    showDialog();
                }
                break;
            // Leaves multi-select with a 15dp bottom margin and restores the footer, without
            // touching the header visibility.
            case R.id.tvCancl:
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                layoutParams1.setMargins(
                        Util.dip2px(activity, 15),
                        Util.dip2px(activity, 8),
                        Util.dip2px(activity, 15),
                        Util.dip2px(activity, 15)
                );
                recyclerview.setLayoutParams(layoutParams1);
                adapter.setChoseMode(false);
                refreshLayout.setEnableRefresh(true);
                MroeChoseLayout.setVisibility(View.GONE);
                addFoot();
                break;

            // Adds an entry to the shown note. It is refused while a refresh or upload of that
            // note is in progress, and uses the same login rule as opening.
            case R.id.add:
                TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(Noteid);
                if (BaseApplication.getInstance().getTimelineRefresh()||LoadNoteShowUtil.isexist(timeLineBean.getNote_id())){
                    ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    return;
                }
                if (Util.isLocal(timeLineBean.getTeam_id())&&!timeLineBean.getPrivacy().equals("on")||Util.isLogin()){
                    ThemeBean theme_id = ThemeUntil.getTheme(activity, timeLineBean);
                    TimeLineDetailedActivity.gotoFastCreateActivity(activity,theme_id,timeLineBean.getNote_id(),true);
                }else {
                    Util.showLoginDialog(activity,"请先登录");
                }
                break;

            case R.id.ivAddClass:
                // The tag set by ChangeAddClass says which icon is showing. In the drop-down state
                // this opens a menu of all notes, otherwise it creates a new note.
                if (ivAddClass.getTag() instanceof Integer && (int) ivAddClass.getTag() == R.mipmap.main_quanjing_drop_down) {
                    DialogUtil.ShowMoreNoteListMenu(activity, ivAddClass, list,Noteid, new DialogUtil.ObjectCallBack() {
                        @Override
                        public void onReturn(Object object) {
                            // The menu returns either the add entry or a note. Picking a note
                            // selects its tab, shows it and scrolls the strip to its index.
                            if (object instanceof String&&object.equals("添加")){
                                AddNewTimeLineNote();
                            }else if (object instanceof TimeLineBean){
                                TimeLineBean bean = (TimeLineBean) object;
                                classAdapter.setClassid(bean.getNote_id());
                                ShowNote(bean.getNote_id());
                                int position =0;
                                for (int i =0 ;i<classAdapter.getDataList().size();i++) {
                                    MoveBean item = classAdapter.getDataList().get(i);
                                    if (item.getNote_id().equals(bean.getNote_id())){
                                        position=i;
                                        break;
                                    }
                                }
                                if (position >= classAdapter.getDataList().size()){
                                    return;
                                }
                                titleRecycleView.scrollToPosition(position);
                            }

                        }

                        @Override
                        public void onDissMiss() {

                        }
                    });
                } else {
                    AddNewTimeLineNote();
                }
                break;
            case R.id.ibNoteAdd:
                AddNewTimeLineNote();
                break;
            case R.id.ibSearch:
                // Same emptying as the START_SEARCH broadcast. Clearing the keyword box then fires
                // the watcher, which runs search("") and keeps the list empty.
                search =true;

                if (type==2){
                    if (classAdapter.getDataList().size()>0) {
                        classAdapter.getDataList().clear();
                    }
                    ivAddClass.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                    classAdapter.notifyDataSetChanged();
                }else {
                    list.clear();
                    adapter.remveFoot();
                    adapter.notifyDataSetChanged();
                }

                rlMainLayout.setVisibility(View.GONE);
                llSearch.startAnimation(show);
                llSearch.setVisibility(View.VISIBLE);
                etKeyWord.setText("");
                break;
            case R.id.tvCancel:
                CancelSerachMode();
                break;
            case R.id.ibMenu:
                // "create" is passed only when the stored rule equals "create"; an unset or any
                // other value passes "update".
                String Sort_Rule = Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule))||!SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")?"update":"create";
                DialogUtil.ShowNoteListTypeMenu(activity, ibMenu,"TimeLine",Sort_Rule,type, new DialogUtil.NoteShowTypeCallBack() {
                    @Override
                    public void onReturnNoteShowType(int postition) {
                        // The new list type is stored and CHANGE_LIST is broadcast, so the switch
                        // happens in ChangeList through the receiver.
                        SPUtil.putInt(KeyUtil.timeline_listtype,postition);
                        sendChanglistBroadcast(activity);
                    }

                    @Override
                    public void onReturnNoteSortType(String sort_rule) {
                        // A new sort rule only needs a reload, since the note queries run again
                        // inside syncDate.
                        SPUtil.putString(KeyUtil.Note_Sort_Rule,sort_rule);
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
            // Hiding needs a selection and a confirmation. setVis then processes the notes one by
            // one with visibility off.
            case R.id.tvYinCang:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                DialogUtil.showCommDialog(activity, "隐藏", "确定隐藏到便签隐藏箱吗？", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        setVis(0,choseList,"off");
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.tvLongChoseCancel:
                // Restores the 55dp margin and the header matching the search state, then runs
                // exitMoreChose, which applies the same reset again and restores search or the
                // footer.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
                    layoutParams.setMargins(
                            Util.dip2px(activity, 15),
                            Util.dip2px(activity, 8),
                            Util.dip2px(activity, 15),
                            Util.dip2px(activity, 55)
                    );
                recyclerview.setLayoutParams(layoutParams);
                adapter.setChoseMode(false);
                refreshLayout.setEnableRefresh(true);
                MroeChoseLayout.setVisibility(View.GONE);
                if (search){
                    rlMainLayout.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    llLongChose.setVisibility(View.GONE);
                }else {
                    rlMainLayout.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    llLongChose.setVisibility(View.GONE);
                }
                exitMoreChose();
                break;
            case R.id.tvMoveTo:
                if (choseList.size() == 0) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // The first folder option is a synthetic FolderListBean for uncategorized, with
                // only a name set; real folders follow.
                List<FolderListBean> lists =new ArrayList<>();
                FolderListBean folderListBean =new FolderListBean();
                folderListBean.setFolder_name("未分类");
                lists.add(folderListBean);
                lists.addAll(FolderBeanUntils.getInstance().getFolderBeanList());
                DialogUtil.ShowMoveToFolderDialog(activity, lists, new DialogUtil.ObjectCallBack() {
                    @Override
                    public void onReturn(Object object) {
                        // folder_id is taken from whichever bean type was picked and stays empty
                        // for any other object.
                        String folder_id="";
                        if (object instanceof FolderListBean){
                            folder_id = ((FolderListBean) object).getFolder_id();
                        }else if (object instanceof FolderBean){
                            folder_id = ((FolderBean) object).getFolder_id();
                        }
                        // Success and failure both leave multi-select and reload.
                        FolderOperationUtil.getInstance().bathMoveFolder(0,folder_id, choseList, new FolderOperationUtil.CallBack() {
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
            case R.id.tvStausDelete:
                // The flag hides the login banner for the session. The posted event lets other
                // screens, and this one through onMessageEvent, hide theirs.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event1 =new Event();
                event1.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event1);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the view changes below run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event studentEvent) {
        if (studentEvent == null)
            return;
        // With search active the search is cancelled, whatever the multi-select state. With only
        // multi-select active it is exited; with neither, nothing happens.
        if (studentEvent.getWhat().equals("CancelSerach")){
            if (search&&getChoseMode()){
                CancelSerachMode();
            }else if (search&&!getChoseMode()){
                CancelSerachMode();
            }else if (!search&&getChoseMode()){
                exitMoreChose();
            }
        }

        // After logout the banner rule is checked again and the clickable login span is rebuilt.
        if (studentEvent.getWhat().equals("LoginOut")){
            boolean isVisible =Util.isLogin()||BaseApplication.getInstance().getHiddenUnLogin()?false:true;
            rlUnLogin.setVisibility(isVisible?View.VISIBLE:View.GONE);
            if (isVisible){
                tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String s=tvStatus.getText().toString();
                SpannableStringBuilder spannableStringBuilder =new SpannableStringBuilder();
                spannableStringBuilder.append(s);
                spannableStringBuilder.setSpan(new ClickableSpan() {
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
              }
                ,s.length()-2,s.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvStatus.setText(spannableStringBuilder);
                tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        }

        if (studentEvent.getWhat().equals("UnLoginStatusChange")){
            rlUnLogin.setVisibility(View.GONE);
        }


        // The badge is hidden when there are no unread notifications and updated with the current
        // count otherwise.
        if (studentEvent.getWhat().equals("NotificationSync")){
            boolean aHide=NotificationUntils.getInstance().selectUnRead().size()==0;
            qBadgeView.hide(aHide);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }

        if (studentEvent.getWhat().equals("ChangeFolder")){
            syncDate();
        }

        // Stores a note id for the next type 2 syncDate to select; empty data leaves any pending
        // id in place.
        if (studentEvent.getWhat().equals("TimeLineSelectedNote")){
            String data = studentEvent.getData();
            if (!Util.isLocal(data)){
                EventRollNote=data;
            }
        }

    }
    /**
     * Pending tab selection set by TimeLineSelectedNote and cleared once syncDate selects it.
     */
    private String EventRollNote="";



    /**
     * 添加时间轴便签
     */
    private void AddNewTimeLineNote() {
        // A free role with 10 or more notes cannot create another, for example 10 existing notes
        // show the VIP dialog.
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10){
            DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_create_note_title_string));
            return;
        }
        // A formatted current time is prepared in case the title setting asks for a time-based
        // title.
        String titleString = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        TimeLineBean bean = new TimeLineBean();
        bean.setServer_id("");
        // The note id comes from the current time value, and the note starts unpinned, not
        // private, undeleted, with a generated theme.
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
        //是否为时间标题
        bean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow)? titleString: StringUtils.getTitleString());
        //插入本地
        TimeLineUntils.getInstance().insert(bean);
        ThemeBean theme = ThemeUntil.getTheme(activity, bean);
        TimeLineDetailedActivity.gotoFastAddActivity(activity,theme,bean.getNote_id(),true,true);

    }

    /**
     * Applies visibility to the notes one at a time. Each callback, success or failure, starts the
     * next index, and the chain ends after the last. For 3 notes calls run for 0, 1 and 2, then
     * 2+1 == 3 exits multi-select and reloads.
     */
    private void setVis(int vis, List<TimeLineBean> beanList, String vis_rule){
        // An empty list finishes at once, because the index already equals the size.
        if (vis==beanList.size()){
            exitMoreChose();
            syncDate();
        }else {
            NoteVisibilityUtil.getInstance().onSetVisibility(activity, beanList.get(vis), vis_rule.equals("on"), new NoteVisibilityUtil.CallBack() {
                @Override
                public void onSuccess() {
                    if (vis +1==beanList.size()){
                        exitMoreChose();
                        syncDate();
                    }else {
                        setVis(vis+1,beanList,vis_rule);
                    }
                }

                @Override
                public void onFailed() {
                    if (vis +1==beanList.size()){
                        exitMoreChose();
                        syncDate();
                    }else {
                        setVis(vis+1,beanList,vis_rule);
                    }                }
            });
        }
    }

    /**
     * Same sequential chain for pinning. Items are read from choseList at pos while the end test
     * uses beanList's size; the only caller passes choseList for both.
     */
    private void SetNoteTop(int pos,List<TimeLineBean> beanList,String top_rule){
        if (pos==beanList.size()){
            exitMoreChose();
            syncDate();
        }else {
            NoteTopUtil.getInstance().onSetNoteTop(getActivity(), choseList.get(pos), top_rule.equals("on"), new NoteTopUtil.CallBack() {
                @Override
                public void onSuccess() {
                    if (pos +1==beanList.size()){
                        exitMoreChose();
                        syncDate();
                    }else {
                        SetNoteTop(pos+1,beanList,top_rule);
                    }
                }
                @Override
                public void onFailed() {
                    if (pos +1==beanList.size()){
                        exitMoreChose();
                        syncDate();
                    }else {
                        SetNoteTop(pos+1,beanList,top_rule);
                    }
                }
            });
        }
    }

    /**
     * Tracks onHiddenChanged so onResume does not reload or restyle while another tab is in front.
     */
    private boolean isHidden = false;

    /**
     * Becoming visible reloads data unless searching and restores this screen's status bar style.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!isHidden){
            if (!search){
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }

    /**
     * 显示fragment的时候，先设置一下状态栏的颜色
     */
    public void ShowOnPauseStatusBarColor() {
        // On API 21 and later the status bar is drawn white, and the bar text colours come from
        // ThemeUntil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity,null));
        }
    }


    /**
     * Posting to the strip defers the measurement until after layout. If the free width left by
     * the tabs is 40dp or less, the strip is narrowed and the button becomes a drop-down. For
     * example, 1080 px minus a 1050 px scroll range leaves 30 px; at density 3, 40dp is 120, so
     * the strip is set to 1080 - 195 = 885 px.
     */
    private void ChangeAddClass() {
        titleRecycleView.post(new Runnable() {
            @Override
            public void run() {
                // 获取 RecycleView 的位置信息
                int[] location = new int[2];
                titleRecycleView.getLocationOnScreen(location);


                int layoutWidth =title_layout.getMeasuredWidth();
                int ScrollWidth = titleRecycleView.getVisibility() == View.VISIBLE ? titleRecycleView.computeHorizontalScrollRange() : 0;
                int Viewdistance =layoutWidth-ScrollWidth;

                LogUtil.i("时间轴布局差========="+Util.px2dip(activity,Viewdistance)+"======滑动高度====="+ScrollWidth+"=====跟布局高度===="+layoutWidth+"\n进入了哪里==="+(Viewdistance <= Util.dp2px(BaseApplication.getInstance(), 40)));
                // 检查 RecycleView 是否太长以至于被遮挡
                if (Viewdistance <= Util.dp2px(BaseApplication.getInstance(), 40) ) {
                    // RecycleView 太长以至于被遮挡，限制宽度并显示下拉按钮
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleRecycleView.getLayoutParams();
                    params.width =layoutWidth-Util.dp2px(activity,65);
                    titleRecycleView.setLayoutParams(params);
                    ivAddClass.setImageResource(R.mipmap.main_quanjing_drop_down);
                    ivAddClass.setTag(R.mipmap.main_quanjing_drop_down);
                } else {
                    // RecycleView 长度足够，恢复自适应宽度

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleRecycleView.getLayoutParams();
                    params.width =ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    titleRecycleView.setLayoutParams(params);
                    ivAddClass.setImageResource(R.mipmap.add_class_icon);
                    ivAddClass.setTag(R.mipmap.add_class_icon);
                }

                // A visible strip puts the button flush to its right edge, aligned to its top. A
                // hidden strip gives the button a 10dp left margin and a 10dp top offset from the
                // parent.
                ConstraintLayout.LayoutParams ivAddClassParams = (ConstraintLayout.LayoutParams) ivAddClass.getLayoutParams();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(title_layout);
                if (titleRecycleView.getVisibility() == View.VISIBLE){
                    ivAddClassParams.setMargins(0,0,0,0);
                    ivAddClass.setLayoutParams(ivAddClassParams);
                    // 连接 iv_add_class 的左侧到 titleRecycleView 的右侧
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.TOP, titleRecycleView.getId(), ConstraintSet.TOP, 0);
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.LEFT, titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                }else {

                    ivAddClassParams.setMargins(Util.dp2px(activity,10),0,0,0);
                    ivAddClass.setLayoutParams(ivAddClassParams);
                    // 连接 iv_add_class 的左侧到 titleRecycleView 的右侧
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.TOP,  ConstraintSet.PARENT_ID, ConstraintSet.TOP, Util.dp2px(activity,10));
                    constraintSet.connect(ivAddClass.getId(), ConstraintSet.LEFT, titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                }
                // 应用
                constraintSet.applyTo(title_layout);
            }
        });
    }

}
