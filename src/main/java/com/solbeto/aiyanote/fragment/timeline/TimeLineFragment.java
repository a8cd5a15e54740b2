/*
 * Shows the user's timeline notes in one of two layouts and keeps them in step with the local
 * database. List mode (type 0 or 1) puts `list` in a one-column TimeLineAdapter. Tab mode (type 2)
 * puts note titles in a horizontal ClassAdapter and the chosen note's entries in a
 * TimeLineNewAdapter. Broadcasts, EventBus events, lifecycle callbacks and the search text all end
 * in syncDate, which refills `list` from TimeLineUntils and redraws according to the static `type`
 * and the `search` flag. A long press in list mode starts multi-select: choseList, IsTop and
 * IsPrivate drive the batch bar, and each batch action runs through NoteOperationHelper and ends
 * with exitMoreChose plus a reload. onAttach must supply the listener, and onViewCreated registers
 * EventBus and the receiver before assignViews builds any adapter.
 */
package com.solbeto.aiyanote.fragment.timeline;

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
import androidx.core.content.ContextCompat;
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
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.activity.search.SearchActivity;
import com.solbeto.aiyanote.adapter.ClassAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.adapter.TimeLineAdapter;
import com.solbeto.aiyanote.adapter.TimeLineNewAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.TimelineFragmentBinding;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * The host activity is expected to implement TimeLineLongListener. onAttach casts it, and both the
 * long-press callback and the top bar's global layout listener call it without a null check.
 */
public class TimeLineFragment extends Fragment implements View.OnClickListener {

    /**
     * Broadcast actions handled by `receiver`. registerReceiver must add each one to its filter,
     * and the static send helpers below build intents carrying them.
     */
    public static String SEARCHING = "TIMELINEFRAGMENT_SEARCHING";
    public static String START_SEARCH = "TIMELINEFRAGMENT_START_SEARCH";
    public static String CHANGE_LIST = "TIMELINEFRAGMENT_CHANGE_LIST";
    public static String SEARCH_COMPLETES = "TIMELINEFRAGMENT_SEARCH_COMPLETES";
    public static String PRIVATE_CHANGE = "PRIVATE_CHANGE";
    public static String CHANGE_DATE = "TIMELINEFRAGMENT_CHANGE_DATE";
    public static String UPDATE_DATE = "TIMELINEFRAGMENT_UPDATE_DATE";
    public static String DELETE_TEAM = "TIMELINEFRAGMENT_DELETE_TEAM";
    /**
     * Loaded in assignViews. CancelSerachMode plays `hide` on the search bar before the header is
     * swapped back.
     */
    Animation hide, show;
    /**
     * True from START_SEARCH until SEARCH_COMPLETES. While it is set, syncDate runs
     * search(KeyWord) instead of showing every note, and onResume, onHiddenChanged and the
     * sync-complete event skip their reload.
     */
    boolean search;
    /**
     * Static, so every instance shares it. 0 and 1 both select the single-column list and 2
     * selects the tab layout. It is read from SPUtil key timeline_listtype in assignViews and on
     * tvCancel, and written by the ibMenu menu.
     */
    public static int type = 0;
    private Activity activity;
    private TimeLineAdapter adapter;
    private TimeLineNewAdapter TimeLineNewAdapter;
    /**
     * Backs both layouts. TimeLineAdapter is built with this same reference, so syncDate and
     * search refill it with clear and addAll rather than assigning a new list, which would leave
     * the adapter showing stale data.
     */
    private List<TimeLineBean> list;
    /**
     * The current multi-select selection, replaced on each InterfaceChose callback. Topping,
     * setPrivate, tvYinCang, tvMoveTo and Delete all act on it.
     */
    private List<TimeLineBean> choseList = new ArrayList<>();
    /**
     * IsTop is true only when every selected note has a top value other than "off". IsPrivate is
     * true only when every selected note has privacy "on". Each flag picks the bar label and the
     * inverse mode sent to the server.
     */
    private boolean IsTop;
    private boolean IsPrivate;
    /**
     * The search text, set by the SEARCHING broadcast and by textWatcher and cleared by
     * SEARCH_COMPLETES. ShowNote also passes it to the entry adapter as the highlight key.
     */
    private String KeyWord;
    private TimeLineLongListener listener;
    /**
     * Handed over by ViewHelper's callback in initBottomView. It stays null until then, so the
     * NotificationSync handler checks it first.
     */
    private QBadgeView qBadgeView;
    private TimelineFragmentBinding binding; // 视图绑定实例变量

    /**
     * A clone of ModelHelper's current folder and team, refreshed by every updateFolderView. The
     * team_date_change and rename_folder handlers compare it with the live model to detect a
     * change of selection.
     */
    private FolderModel noteModel;
    private ClassAdapter classAdapter;
    /**
     * Entries of the note shown in tab mode. setAdapter hands this list to TimeLineNewAdapter, and
     * ShowNote then refills it in place so the adapter keeps seeing the same list.
     */
    private List<TimeLineModeBean> ChildBeanlist;

    /**
     * Static id of the note last announced by MainActivity.LAODIMG_NOTE. CHANGE_DATE resets it to
     * an empty string.
     */
    public static String LoadNoteId = "";

    /**
     * Note id shown in tab mode, set by every ShowNote call. The add button and a tap on
     * newRecyclerviewLayout look the note up with it.
     */
    private String Noteid = "";

    /**
     * Every action is tested in its own if. Intent actions are single strings, so at most one
     * branch runs per intent.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Filters with the new keyword and hides the add-tab and add-entry buttons, so nothing
            // can be created while results are shown.
            if (action.equals(SEARCHING)) {
                String keyword = intent.getStringExtra("keyword");
                KeyWord = keyword;
                search(keyword);
                binding.ivAddClass.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
            }

            if (action.equals(CHANGE_LIST)) {

                ChangeList();
            }

            // Ends search mode. In list mode the footer removed at START_SEARCH comes back unless
            // multi-select is active. Tab mode shows its add buttons again, and then everything
            // reloads.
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

            // Empties whatever is visible so nothing shows until the first keyword arrives. List
            // mode also removes the add-note footer, which addFoot restores later.
            if (action.equals(START_SEARCH)) {
                search = true;
                if (type == 2) {
                    if (classAdapter.getDataList().size() > 0) {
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

            // Tab mode must go through syncDate, because ShowNote decides whether the lock overlay
            // covers the entries. List mode only rebinds its rows.
            if (action.equals(PRIVATE_CHANGE)) {
                if (type == 2) {
                    syncDate();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            // Reloads first, then drops both the new id and the OldNote id from LoadNoteShowUtil.
            // The add and open actions refuse any note still listed there, so this re-enables
            // them.
            if (action.equals(CHANGE_DATE)) {

                LoadNoteId = "";
                syncDate();

                String id = intent.getStringExtra("id");
                String OldNote = intent.getStringExtra("OldNote");
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(OldNote);

            }

            if (action.equals(UPDATE_DATE)) {
                syncDate();
            }
            // Keeps the current view: a full reload outside search, or the same search re-run so
            // the results stay filtered.
            if (action.equals(DELETE_TEAM)) {
                if (!search) {
                    syncDate();
                } else {
                    search(KeyWord);
                }
            }
            // Marks this note as loading. Until CHANGE_DATE removes it, the add and
            // newRecyclerviewLayout clicks show the busy toast instead of opening it.
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                LoadNoteId = intent.getStringExtra("id");
                LoadNoteShowUtil.AddString(LoadNoteId);
            }

            if (action.equals(MainActivity.EXIT_APP)) {
                if (getChoseMode()) {
                    exitMoreChose();
                }
            }
        }
    };
    /**
     * Note id taken from a TimeLineSelectedNote event. Tab-mode syncDate prefers it over the
     * current tab once and then resets it to an empty string.
     */
    private String EventRollNote = "";

    /**
     * The send helpers broadcast through the activity, so every registered instance of this
     * fragment reacts, including this one.
     */
    public static void sendChanglistBroadcast(Activity activity) {
        Intent intent = new Intent(CHANGE_LIST);
        activity.sendBroadcast(intent);
    }

    public static void sendStartSearchBroadcast(Activity activity) {
        Intent intent = new Intent(START_SEARCH);
        activity.sendBroadcast(intent);
    }

    public static void sendSearchingBroadcast(Activity activity, String keyWore) {
        Intent intent = new Intent(SEARCHING);
        intent.putExtra("keyword", keyWore);
        activity.sendBroadcast(intent);
    }

    public static void sendSearchCompletesBroadcast(Activity activity) {
        Intent intent = new Intent(SEARCH_COMPLETES);
        activity.sendBroadcast(intent);
    }

    /**
     * Sends UPDATE_DATE, which only reloads. It carries no id, unlike the CHANGE_DATE path that
     * also clears LoadNoteShowUtil entries.
     */
    public static void sendChangDateBroadcast(Activity activity) {
        Intent intent = new Intent(UPDATE_DATE);
        activity.sendBroadcast(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through data binding. setTimeLine(this) lets the layout's bound expressions
        // call into this fragment. The activity is captured here because most later methods use
        // `activity` instead of getActivity().
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.timeline_fragment, container, false);
        activity = getActivity();
        binding.setTimeLine(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar is styled and both event sources are registered before assignViews, and
        // trb is wired only afterwards. assignViews reads trb's visibility, which updateFolderView
        // has already set, to decide on auto refresh.
        ShowOnPauseStatusBarColor();
        EventBus.getDefault().register(this);
        registerReceiver();
        assignViews(view);
        binding.trb.setupWith(activity, binding.target);
        binding.trb.setRelated_views(binding.ibNoteAdd, binding.ibMenu);
    }

    /**
     * Mirrors onHiddenChanged. While it is true, onResume and the sync-complete event skip their
     * reload.
     */
    private boolean isHidden = false;

    /**
     * Sets up the fragment in a fixed order: folder title, list type, bottom bar, search watcher,
     * animations, data, adapters, pull-to-refresh and finally the login banner.
     */
    private void assignViews(View view) {
        isHidden = false;

        updateFolderView();
        // Read after updateFolderView and before setAdapter, because setAdapter branches on it.
        type = SPUtil.getInt(KeyUtil.timeline_listtype);

        initBottomView();

        binding.etKeyWord.addTextChangedListener(textWatcher);
        show = AnimationUtils.loadAnimation(getActivity(), R.anim.in);
        hide = AnimationUtils.loadAnimation(getActivity(), R.anim.out);

        binding.refreshLayout.setEnableRefresh(true);
        binding.add.setOnClickListener(this);

        // Filled before setAdapter, because TimeLineAdapter is built around this exact list.
        list = TimeLineUntils.getInstance().selectAllUnDelete();
        setAdapter(type);
        // Auto refresh starts only for VIP users and only when trb is hidden. updateFolderView
        // shows trb for team folders when the role is free.
        if (Util.isVip()) {
            if (binding.trb.getVisibility() == View.GONE) {
                binding.refreshLayout.autoRefresh();
            }
        }
        // When logged in, pull-to-refresh starts a DataSyncUtil load, or returns if one is already
        // running. The spinner is then finished by the synchronization_is_completed event. When
        // logged out it only reloads locally and finishes at once.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (RoleCheckUtil.isLogin()) {
                    if (DataSyncUtil.getInstance().isLoading()){
                        return;
                    }
                    DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                        @Override
                        public void onProgress(float progress_o, String pro_str) {

                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(String failed_str) {
                            ToastUtil.show(failed_str);
                        }
                    });
                } else {
                    syncDate();
                    binding.refreshLayout.finishRefresh(true);
                }
            }
        });

        // The banner shows only when the user is logged out and has not dismissed it with
        // tvStausDelete for this run of the app.
        boolean isShowUnLoginLayout = (!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin());

        binding.rlUnLogin.setVisibility(isShowUnLoginLayout ? View.VISIBLE : View.GONE);

        if (isShowUnLoginLayout) {
            binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
            String text = binding.tvStatus.getText().toString();
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(text);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    LoginActivity.gotoActivity(activity);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0C84FF"));
                    ds.setUnderlineText(false); // 去掉下划线
                }
            };
            // Only the last two characters become the link. For a text of length n the span covers
            // [n-2, n). A tap opens LoginActivity and the span draws in a fixed color without
            // underline.
            spannableString.setSpan(clickableSpan, text.length() - 2, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            binding.tvStatus.setText(spannableString);
            // A ClickableSpan receives taps only with LinkMovementMethod set. The transparent
            // highlight stops a pressed background from showing behind the link.
            binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * For types 0 and 1 the TimeLineAdapter, its decoration and its callbacks are created only
     * while the RecyclerView has no adapter, so repeated calls do not stack decorations. Type 2
     * builds a new ClassAdapter and TimeLineNewAdapter on every call.
     */
    private void setAdapter(int type) {
        if (type == 0 || type == 1) {
            binding.newRecyclerviewLayout.setVisibility(View.GONE);
            binding.titleLayout.setVisibility(View.GONE);
            binding.titleRecycleView.setVisibility(View.GONE);
            binding.add.setVisibility(View.GONE);
            binding.newRecyclerview.setVisibility(View.GONE);
            binding.recyclerview.setVisibility(View.VISIBLE);

            if (binding.recyclerview.getAdapter() == null) {
                adapter = new TimeLineAdapter(getActivity(), list, "");

                // One span in a vertical StaggeredGridLayoutManager gives a single column of
                // cards.
                binding.recyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));//设置竖向瀑布布局

                // 10dp spacing converted to pixels; at a density of 3 that is 30px between items.
                final int spacing = Util.dp2px(getActivity(), 10); // 设置item之间的间距
                binding.recyclerview.addItemDecoration(new SpaceItemDecoration(spacing));// 添加每个item之间的间距

                adapter.setHasStableIds(false);

                binding.recyclerview.setAdapter(adapter);
                // Must come after the adapter is stored, because addFoot returns early while
                // `adapter` is null.
                addFoot();

                // On a long press the host is told a bar is shown and both flags are reset to
                // false. The buttons then show the "set" labels and the plain top icon until the
                // first InterfaceChose callback updates them.
                adapter.Interface(new TimeLineAdapter.Interface() {
                    @Override
                    public void onLongOnclik() {
                        listener.TimeLineLong(true);
                        IsTop = false;
                        IsPrivate = false;
                        binding.Topping.setText(IsTop ? "取消置顶" : "置顶");
                        binding.setPrivate.setText(IsPrivate ? "取消私密" : "设置私密");

                        Drawable drawable = activity.getResources().getDrawable(IsTop ? R.mipmap.up_icon_cancel : R.mipmap.up_icon);

                        // The top icon is tinted white in night mode and black otherwise. The tint
                        // is reapplied on each callback because the drawable is fetched anew each
                        // time.
                        if (SPUtil.getBoolean(KeyUtil.isNight)) {
                            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        } else {
                            drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                        }

                        //必须设置图片大小，否则不显示
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.Topping.setCompoundDrawables(null, drawable, null, null);

                        showonLongClickView();
                    }
                });

                // Recomputes the flags from the adapter's current selection. Each loop stops at
                // the first note that breaks the rule. For example, tops [on, off] leave IsTop
                // false and [on, on] leave it true, and an empty selection resets both flags.
                adapter.InterfaceChose(new TimeLineAdapter.InterfaceChose() {
                    @Override
                    public void onChoseOnclik(List<TimeLineBean> mlist) {
                        if (!mlist.isEmpty()) {
                            for (TimeLineBean bean : mlist) {
                                if (bean.getTop().equals("off")) {
                                    IsTop = false;
                                    break;
                                } else {
                                    IsTop = true;
                                }
                            }

                            for (TimeLineBean bean : mlist) {
                                if (!"on".equals(bean.getPrivacy())) {
                                    IsPrivate = false;
                                    break;
                                } else {
                                    IsPrivate = true;
                                }
                            }

                            if (!choseList.isEmpty()) {
                                choseList.clear();
                            }
                            // Copied into choseList so the batch actions keep their own list
                            // rather than sharing the one passed in by the adapter.
                            choseList.addAll(mlist);
                        } else {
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

                        //必须设置图片大小，否则不显示
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.Topping.setCompoundDrawables(null, drawable, null, null);
                        binding.tvChoseNum.setText("已选择" + mlist.size() + "项");
                    }
                });
            }
            adapter.notifyDataSetChanged();

        } else if (type == 2) {
            binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
            binding.titleLayout.setVisibility(View.VISIBLE);
            binding.titleRecycleView.setVisibility(View.VISIBLE);
            binding.add.setVisibility(View.VISIBLE);
            binding.newRecyclerview.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
            // Tab mode always reloads every undeleted note, replacing whatever `list` held before,
            // for example earlier search results.
            List<TimeLineBean> mList = TimeLineUntils.getInstance().selectAllUnDelete();
            if (list == null) {
                list = new ArrayList<>();
            }
            if (!list.isEmpty()) {
                list.clear();
            }
            list.addAll(mList);

            // The tabs hold ConversionBean's converted copy of `list`, so syncDate and search must
            // refill classAdapter's data list separately after changing `list`.
            classAdapter = new ClassAdapter(activity, ConversionBean.TimeLineBeanConversion(list));
            binding.titleRecycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            binding.titleRecycleView.setAdapter(classAdapter);

            classAdapter.Interface(new ClassAdapter.Interface() {
                @Override
                public void onCheckBean(String id) {

                    ShowNote(id);
                }
            });

            // With no notes, the tabs and add button are hidden and the method returns early. That
            // skips the entry adapter and the top-bar layout listener below, and ShowNote then
            // creates the entry adapter on first use.
            if (classAdapter.getDataList().size() == 0) {
                binding.titleRecycleView.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
                return;
            } else {
                binding.add.setVisibility(View.VISIBLE);
                binding.titleRecycleView.setVisibility(View.VISIBLE);
                binding.titleRecycleView.scrollToPosition(0);
                // The first tab is selected, and its entries become ChildBeanlist, the same list
                // ShowNote later refills.
                classAdapter.setClassid(classAdapter.getDataList().get(0).getNote_id());
                ChildBeanlist = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(classAdapter.getDataList().get(0).getNote_id(), false);
            }

            ThemeBean bean = ThemeUntil.getTheme(activity, classAdapter.getDataList().get(0));
            TimeLineNewAdapter = new TimeLineNewAdapter(activity, ChildBeanlist, bean, "");
            binding.newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            binding.newRecyclerview.setAdapter(TimeLineNewAdapter);
            // A cache of 9999 effectively keeps every entry view bound instead of recycling it
            // while scrolling.
            binding.newRecyclerview.setItemViewCacheSize(9999);

        }

        // Each call that reaches this point adds a further global layout listener. On every layout
        // pass the host is told true while the search or multi-select bar is visible and false
        // otherwise.
        binding.llTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (binding.llSearch.getVisibility() == View.VISIBLE || binding.llLongChose.getVisibility() == View.VISIBLE) {
                    listener.TimeLineLong(true);
                } else {
                    listener.TimeLineLong(false);
                }
            }
        });
    }

    /**
     * Swaps the header for the multi-select bar and turns pull-to-refresh off while selecting.
     * exitMoreChose turns it back on.
     */
    private void showonLongClickView() {
        binding.moreChoseLayout.setVisibility(View.VISIBLE);
        binding.add.setVisibility(View.GONE);
        binding.refreshLayout.setEnableRefresh(false);
        binding.llSearch.setVisibility(View.GONE);
        binding.rlMainLayout.setVisibility(View.GONE);
        binding.llLongChose.setVisibility(View.VISIBLE);

        // Move and delete appear only when NoteJudgeUtils allows the role to operate on the
        // current team. The privacy button is hidden inside team folders.
        if (NoteJudgeUtils.judgeRoleCanOperate(noteModel.getTeam_id())) {
            binding.tvMoveTo.setVisibility(View.VISIBLE);
            binding.Delete.setVisibility(View.VISIBLE);
        } else {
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
     * Any action checked in `receiver` must also be added here, or it will never be delivered.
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
        filter.addAction(MainActivity.LAODIMG_NOTE);
        filter.addAction(MainActivity.EXIT_APP);
        filter.addAction(UPDATE_DATE);
        Util.registerReceiver(getActivity(), receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations made in onViewCreated, so a recreated view registers them once
        // again.
        activity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies `type` after the menu changes it. For list modes it builds the adapter if the
     * fragment started in tab mode, otherwise it only swaps in a vertical LinearLayoutManager. Tab
     * mode relies on syncDate to build classAdapter when it is missing.
     */
    private void ChangeList() {
        switch (type) {
            case 0:
            case 1:
                binding.none.setVisibility(View.GONE);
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
                    binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity,
                            LinearLayoutManager.VERTICAL, false));
                }
                syncDate();
                break;
            case 2:
                binding.ivAddClass.setVisibility(View.VISIBLE);
                binding.add.setVisibility(View.VISIBLE);

                binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
                binding.titleLayout.setVisibility(View.VISIBLE);
                binding.titleRecycleView.setVisibility(View.VISIBLE);
                binding.add.setVisibility(View.VISIBLE);
                binding.newRecyclerview.setVisibility(View.VISIBLE);
                binding.recyclerview.setVisibility(View.GONE);

                syncDate();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground unless the fragment is hidden or a search is
        // showing results.
        if (!isHidden) {
            if (!search) {
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }

    /**
     * The common refresh path. It updates the folder title and noteModel first, because search and
     * the batch operations read noteModel. It then refills `list` in place and redraws the layout
     * chosen by `type`.
     */
    public void syncDate() {
        updateFolderView();
        switch (type) {
            case 0:
            case 1:
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (!list.isEmpty()) {
                    list.clear();
                }
                List<TimeLineBean> mList = TimeLineUntils.getInstance().selectAllUnDelete();

                list.addAll(mList);
                binding.ivAddClass.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
                // When searching, the full list just loaded is replaced by matches. Otherwise the
                // adapter's search key is cleared, which is the only adapter call in this branch.
                if (search) {
                    search(KeyWord);
                } else {
                    adapter.SetSearchKey("");
                }
                break;
            case 2:
                // The tab to reselect is EventRollNote when Util.isLocal rejects it, else the
                // current classid on the same test, else an empty string. The empty case later
                // falls back to the first tab.
                String SelectedNote = "";
                if (classAdapter != null) {
                    if (!Util.isLocal(EventRollNote)) {
                        SelectedNote = EventRollNote;
                    } else {
                        if (!Util.isLocal(classAdapter.getClassid())) {
                            SelectedNote = classAdapter.getClassid();
                        }
                    }
                }

                if (list == null) {
                    list = new ArrayList<>();
                }
                if (!list.isEmpty()) {
                    list.clear();
                }
                List<TimeLineBean> Alllist = TimeLineUntils.getInstance().selectAllUnDelete();
                list.addAll(Alllist);

                // Builds the tab layout the first time type 2 is reached after the fragment
                // started in list mode.
                if (classAdapter == null) {
                    setAdapter(type);
                }

                if (search) {
                    search(KeyWord);
                    binding.ivAddClass.setVisibility(View.GONE);
                    binding.add.setVisibility(View.GONE);
                } else {
                    binding.ivAddClass.setVisibility(View.VISIBLE);
                    binding.add.setVisibility(View.VISIBLE);
                    if (classAdapter.getDataList().size() > 0) {
                        classAdapter.getDataList().clear();
                    }
                    classAdapter.getDataList().addAll(ConversionBean.TimeLineBeanConversion(list));
                    if (classAdapter.getDataList().size() > 0) {
                        binding.none.setVisibility(View.GONE);
                        binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
                        // For tabs [A, B, C] and SelectedNote B, the loop finds pos 1, so classid
                        // and ShowNote get B and the title bar scrolls to index 1. When B is
                        // missing, pos stays 0 and the first tab is shown.
                        if (Util.isLocal(SelectedNote)) {
                            SelectedNote = classAdapter.getDataList().get(0).getNote_id();
                        }
                        int pos = 0;
                        for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                            if (SelectedNote.equals(classAdapter.getDataList().get(i).getNote_id())) {
                                pos = i;
                                break;
                            }
                        }

                        binding.titleRecycleView.scrollToPosition(pos);

                        classAdapter.setClassid(pos == 0 ? classAdapter.getDataList().get(0).getNote_id() : SelectedNote);
                        binding.add.setVisibility(View.VISIBLE);
                        ShowNote(pos == 0 ? classAdapter.getDataList().get(0).getNote_id() : SelectedNote);
                        binding.titleRecycleView.setVisibility(View.VISIBLE);

                        // EventRollNote is consumed by this one reload, so later reloads keep the
                        // user's current tab.
                        EventRollNote = "";

                    } else {
                        binding.titleRecycleView.setVisibility(View.GONE);
                        binding.none.setVisibility(View.VISIBLE);
                        binding.newRecyclerviewLayout.setVisibility(View.GONE);
                        binding.add.setVisibility(View.GONE);
                    }
                }
                // Runs whether or not results exist, so the add-tab icon is placed for the visible
                // state of the tabs.
                ChangeAddClass();
                break;
        }
    }

    /**
     * Builds the header title from noteModel. In a personal folder trb is hidden, and the title is
     * chosen by folder id: none, the default-folder setting, the privacy folder, or a stored
     * folder. In a team folder trb shows only for free roles, and the title comes from the team or
     * its folder. Any lookup that finds nothing leaves the default title.
     */
    private void updateFolderView() {
        noteModel = ModelHelper.getInstance().getNoteModel().clone();
        String titleName = "全部";
        // FolderKeyUtils.user as the team id marks the user's own notes rather than a team.
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            binding.trb.setVisibility(View.GONE);
            if (StringUtils.isNull(noteModel.getFolder_id())) {
                titleName = FolderKeyUtils.user_param;
            } else {
                if (noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    titleName = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean().getFolder_name();
                } else {
                    if (FolderKeyUtils.privacy.equals(noteModel.getFolder_id())) {
                        titleName = "私密";
                    } else {
                        FolderBean bean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                        if (bean != null) {
                            titleName = bean.getFolder_name();
                        }
                    }
                }
            }
        } else {
            if (RoleCheckUtil.isFree()) {
                binding.trb.setVisibility(View.VISIBLE);
            } else {
                binding.trb.setVisibility(View.GONE);
            }
            ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (bean != null) {
                if (StringUtils.isNull(noteModel.getFolder_id())) {
                    titleName = bean.getTeam_name();
                } else {
                    // The first condition is always true in this branch. Folder ids containing the
                    // default-folder setting key take the team's default folder name instead.
                    if (!StringUtils.isNull(noteModel.getFolder_id()) && !noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                        if (folderBean != null) {
                            titleName = folderBean.getFolder_name();
                        }
                    } else {
                        titleName = bean.getDefault_folder_setting_bean().getFolder_name();
                    }
                }
            }
        }
        binding.tvNoteMenu.setText(titleName);
    }

    /**
     * Asks before deleting the selected notes. Confirming copies choseList and calls notes_delete,
     * and both callbacks post what=1 so the handler reloads, then leave multi-select. The dialog
     * is dismissed as soon as the call starts, not when it finishes.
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
                List<Object> DelectList = new ArrayList<>();
                DelectList.addAll(choseList);
                NoteOperationHelper.getInstance().notes_delete(noteModel.getTeam_id(), "timeline_note", DelectList, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> result, boolean success) {
                        // The toast distinguishes a server-confirmed delete from one done only
                        // locally, and shows only when the app's operate-toast setting is on.
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (success) {
                                ToastUtil.show("删除成功");
                            } else {
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        exitMoreChose();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtil.show(errorMessage);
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

        // Centres the dialog and sizes it to its content; the attributes read first are written
        // back afterwards.
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }

    /**
     * Built on the looper of the thread creating the fragment. Both 1 and 3 reload and 2 toasts
     * msg.obj. Returning false also lets Handler.handleMessage run.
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
     * The mode is the inverse of IsPrivate: if every selected note is private the request sends
     * "off", otherwise "on". Either callback reloads and leaves multi-select.
     */
    private void LockPrivateNote() {
        String isPrivate = IsPrivate ? "off" : "on";
        List<Object> choseRlist = new ArrayList<>(choseList);
        NoteOperationHelper.getInstance().notes_modify_privacy(noteModel.getTeam_id(), "timeline_note", isPrivate, choseRlist, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> result, boolean success) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (success) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }

                syncDate();
                exitMoreChose();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.show(errorMessage);
                syncDate();
                exitMoreChose();
            }
        });

    }

    /**
     * Asks for the privacy password before privacy is removed from the selection. The lock-all
     * checkbox row is hidden here. A correct password calls LockPrivateNote.
     */
    public void showUnLickDialog() {

        View dview = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(dview).setCancelable(false).create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button ivCancel = (Button) dview.findViewById(R.id.btn_cancel_high_opion);
        Button ivComplete = (Button) dview.findViewById(R.id.btn_agree_high_opion);
        TextView Forget_password = (TextView) dview.findViewById(R.id.ForgetThePassword);
        ImageView showPwd = (ImageView) dview.findViewById(R.id.showPwd);
        CheckBox CbLockAll = dview.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = dview.findViewById(R.id.edLayout);
        RelativeLayout CbLockAllLayout = dview.findViewById(R.id.CbLockAllLayout);
        CbLockAllLayout.setVisibility(View.GONE);
        final EditText contentView = (EditText) dview.findViewById(R.id.etPwd);
        TextView unlockNote = dview.findViewById(R.id.unlockNote);
        // A one-element array lets the anonymous click listener flip this flag; false means the
        // password is currently masked.
        final boolean[] isChanged = {false};
        // Posted with a 150 ms delay, so it runs after dialog.show() below has put the field on
        // screen. The field then takes focus and the keyboard opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.requestFocus();
                SystemUtil.showKeyboard(activity, contentView);
            }
        }, 150);

        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between masked and plain text and moves the cursor to the end, because
                // changing the transformation method resets the selection.
                if (isChanged[0]) {
                    showPwd.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.conceal_icon));
                    contentView.setTransformationMethod(PasswordTransformationMethod.getInstance()); //隐藏密码为圆点
                    contentView.setSelection(contentView.getText().length());
                } else {
                    showPwd.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.show_icon));
                    contentView.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //显示密码
                    contentView.setSelection(contentView.getText().length());
                }
                isChanged[0] = !isChanged[0];
            }
        });


        Forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ivComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(contentView.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                // The input is checked as MD5(MD5(input) + decrypted salt) against the decrypted
                // stored password, both from SPUtil. A wrong entry shakes the field and shows an
                // error line instead of closing.
                String md5_temp = MD5Utils.getMD5(contentView.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                String md5 = MD5Utils.getMD5(md5_temp);
                if (md5.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    LockPrivateNote();
                    dialog.dismiss();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);//加载动画资源文件
                    edLayout.startAnimation(shake); //给组件播放动画效果
                    unlockNote.setText("密码错误，请重新输入");
                }
            }
        });
        dialog.show();
        // Width is set after show() so the window uses it. Integer division runs first: a 1000px
        // screen gives 1000/6 = 166, times 5 = 830px.
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Linear scan of PrivacyShowUtil's unlocked ids. The entry "all" stands for every private note
     * being unlocked, so callers test it first.
     */
    private boolean isUnLockExist(String id) {
        for (String s : PrivacyShowUtil.getInstance()) {
            if (id.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 退出多选
     */
    public void exitMoreChose() {
        if (adapter != null) {
            adapter.setChoseMode(false);
        }
        binding.refreshLayout.setEnableRefresh(true);
        binding.moreChoseLayout.setVisibility(View.GONE);
        if (!search) {
            // The footer comes back only outside search, matching START_SEARCH, which removed it.
            // addFoot itself refuses to add a second footer.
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
     * Every edit stores the text and reloads. syncDate filters only while `search` is true, so
     * edits made outside search just update KeyWord.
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
            String key = s.toString();
            KeyWord = key;
            syncDate();
        }
    };

    /**
     * Replaces `list` with matches scoped to noteModel. An empty or null key leaves it empty. In
     * tab mode the current tab is kept if it is still among the results, otherwise the first
     * result is selected; with no results the "none" view is shown.
     */
    public void search(String key) {
        if (type == 2) {
            if (!list.isEmpty()) {
                list.clear();
            }
            if (!StringUtils.isNull(key)) {
                List<TimeLineBean> mlist = TimeLineUntils.getInstance().getSearch(key, noteModel);
                list.addAll(mlist);
            }
            String note_id = "";
            if (classAdapter != null && !Util.isLocal(classAdapter.getClassid())) {
                note_id = classAdapter.getClassid();
            }

            // Builds the tab layout when a search reaches tab mode before any tabs exist.
            if (classAdapter == null) {
                setAdapter(type);
            }

            if (classAdapter.getDataList().size() > 0) {
                classAdapter.getDataList().clear();
            }

            classAdapter.getDataList().addAll(ConversionBean.TimeLineBeanConversion(list));

            if (classAdapter.getDataList().size() > 0) {
                binding.none.setVisibility(View.GONE);
                binding.titleRecycleView.setVisibility(View.VISIBLE);
                binding.newRecyclerviewLayout.setVisibility(View.VISIBLE);
                if (Util.isLocal(note_id)) {
                    note_id = classAdapter.getDataList().get(0).getNote_id();
                }
                // For example, current tab B with results [C, D] moves the selection to C, so
                // ShowNote never opens a note outside the results.
                if (!isExist(note_id, list)) {
                    note_id = classAdapter.getDataList().get(0).getNote_id();
                }
                classAdapter.setClassid(note_id);
                ShowNote(note_id);
            } else {
                binding.none.setVisibility(View.VISIBLE);
                binding.titleRecycleView.setVisibility(View.GONE);
                binding.newRecyclerviewLayout.setVisibility(View.GONE);
                classAdapter.notifyDataSetChanged();
            }
        } else {
            if (!list.isEmpty()) {
                list.clear();
            }
            if (!StringUtils.isNull(key)) {
                List<TimeLineBean> mlist = TimeLineUntils.getInstance().getSearch(key, noteModel);
                list.addAll(mlist);
            }
            // In list mode only the search key is passed on; the adapter works from the refilled
            // shared list.
            adapter.SetSearchKey(key);
        }
    }

    /**
     * True when some note in the list has this id; an empty list gives false at once.
     */
    private boolean isExist(String id, List<TimeLineBean> mlist) {
        if (mlist.isEmpty()) {
            return false;
        }
        for (TimeLineBean bean : mlist) {
            if (id.equals(bean.getNote_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps at most one footer: it returns while no adapter exists or a footer is already
     * attached. Tapping the footer creates a new note, just as ibNoteAdd does.
     */
    private void addFoot() {

        if (adapter == null || adapter.getFootDataList().size() != 0) {
            return;
        }
        View Footview;
        Footview = LayoutInflater.from(activity).inflate(R.layout.add_note_layout, null);

        RelativeLayout MainLayout = Footview.findViewById(R.id.MainLayout);

        MainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNewTimeLineNote();
            }
        });

        adapter.addFooterView(Footview);
    }

    /**
     * Tab mode can run without a TimeLineAdapter, and then multi-select counts as off.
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
        // If the host does not implement TimeLineLongListener, the cast fails, the exception is
        // printed and `listener` stays null.
        try {
            listener = (TimeLineLongListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one note in tab mode. It records Noteid, refills ChildBeanlist in place, creates the
     * entry adapter if needed, and then applies theme colors, header icons and the lock overlay
     * for that note.
     */
    private void ShowNote(String id) {

        Noteid = id;
        if (ChildBeanlist == null) {
            ChildBeanlist = new ArrayList<>();
        }
        if (!ChildBeanlist.isEmpty()) {
            ChildBeanlist.clear();
        }

        TimeLineBean bean = TimeLineUntils.getInstance().selectNoteId(id);

        // During search only entries matching KeyWord within noteModel are shown. Otherwise all
        // undeleted entries are shown, in the order StringUtils.isInverted(id) selects.
        if (search) {
            List<TimeLineModeBean> ilist = TimeLineChildUntils.getInstance().selectContent(id, KeyWord, noteModel);
            ChildBeanlist.addAll(ilist);
        } else {
            List<TimeLineModeBean> ilist = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(id, StringUtils.isInverted(id));
            ChildBeanlist.addAll(ilist);
        }

        // Created here when setAdapter returned early because there were no tabs yet. Later calls
        // reuse it and only update colors and keyword.
        if (TimeLineNewAdapter == null) {
            ThemeBean themeBean = ThemeUntil.getTheme(activity, bean.getTheme());
            TimeLineNewAdapter = new TimeLineNewAdapter(activity, ChildBeanlist, themeBean, search ? KeyWord : "");
            binding.newRecyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            binding.newRecyclerview.setAdapter(TimeLineNewAdapter);
            binding.newRecyclerview.setItemViewCacheSize(9999);
        }

        ThemeBean themeBean = ThemeUntil.getTheme(activity, bean);
        TimeLineNewAdapter.setColor(themeBean);
        binding.tvTitleText.setText(bean.getTitle());

        TimeLineNewAdapter.setKeyWord(KeyWord);

        // Night mode uses fixed background and text colors. Day mode takes the content, title and
        // text colors from the note's theme. Both use 8dp corner radii.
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
        // theme8 in night mode uses the plain add icon instead of the theme's icon.
        if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.add.setBackgroundResource(R.mipmap.add_icon);
        } else {
            binding.add.setBackgroundResource(ThemeUntil.getDrawResource(themeBean.getAdd_icon(), activity));
        }

        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            if (rightDrawable != null)
                rightDrawable.setColorFilter(activity.getResources().getColor(R.color.white_text_clolor), PorterDuff.Mode.SRC_IN);
        } else {
            if (rightDrawable != null)
                rightDrawable.setColorFilter(null);
        }

        Drawable leftDrawable = null;

        // Left header icon: a private note gets the theme's lock icon when
        // NoteJudgeUtil.GetNoteHavePrivacy accepts the theme, otherwise its unlock icon. A
        // non-private team note gets the team icon, and a personal non-private note gets none.
        if ("on".equals(bean.getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(themeBean)) {
                leftDrawable = activity.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), activity));
            } else {
                leftDrawable = activity.getResources().getDrawable(ThemeUntil.getResource(themeBean.getUnLock_icon(), activity));
            }
        } else {
            if (!TextUtils.isEmpty(bean.getTeam_id())) {
                leftDrawable = activity.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Team_icon(), activity));
            }
        }

        if (leftDrawable == null) {
            binding.tvTitleText.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            // In night mode theme8 swaps any left icon for a white one.
            if (themeBean.getTheme().equals("theme8")) {
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    leftDrawable = activity.getResources().getDrawable(R.mipmap.jr_icon_white);
                }
            }
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            binding.tvTitleText.setCompoundDrawables(leftDrawable, null, rightDrawable, null);

        }

        binding.lock.setCompoundDrawables(null, BitmapUtil.getRecoverDrawable(activity, ThemeUntil.getResource(themeBean.getLock_icon(), getActivity())), null, null);


        // A private note's entries, the add button and the Timeline view appear only when "all" or
        // this note id has been unlocked. Otherwise the lock view covers them.
        if ("on".equals(bean.getPrivacy())) {
            if (isPrivacyExist("all") || isPrivacyExist(bean.getNote_id())) {
                binding.lock.setVisibility(View.GONE);
                binding.newRecyclerview.setVisibility(View.VISIBLE);
                binding.add.setVisibility(View.VISIBLE);
                binding.Timeline.setVisibility(View.VISIBLE);
            } else {
                binding.lock.setVisibility(View.VISIBLE);
                binding.newRecyclerview.setVisibility(View.GONE);
                binding.add.setVisibility(View.GONE);
                binding.Timeline.setVisibility(View.GONE);
            }
        } else {
            binding.lock.setVisibility(View.GONE);
            binding.newRecyclerview.setVisibility(View.VISIBLE);
            binding.add.setVisibility(View.VISIBLE);
            binding.Timeline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlocks a private note for viewing, using the same password check as above. With CbLockAll
     * checked, "all" is added so every private note shows. Otherwise the id is added once, skipped
     * if already present, and MainActivity.sendPrivateShowBroadcast is sent in both cases.
     */
    public void showUnLickDialog(String id) {

        View dview = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(dview).setCancelable(false).create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button ivCancel = (Button) dview.findViewById(R.id.btn_cancel_high_opion);
        Button ivComplete = (Button) dview.findViewById(R.id.btn_agree_high_opion);
        TextView Forget_password = (TextView) dview.findViewById(R.id.ForgetThePassword);
        ImageView showPwd = (ImageView) dview.findViewById(R.id.showPwd);
        CheckBox CbLockAll = dview.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = dview.findViewById(R.id.edLayout);
        final EditText contentView = (EditText) dview.findViewById(R.id.etPwd);
        TextView unlockNote = dview.findViewById(R.id.unlockNote);
        final boolean[] isChanged = {false};
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.requestFocus();
                SystemUtil.showKeyboard(activity, contentView);
            }
        }, 150);

        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChanged[0]) {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.conceal_icon));
                    contentView.setTransformationMethod(PasswordTransformationMethod.getInstance()); //隐藏密码为圆点
                    contentView.setSelection(contentView.getText().length());
                } else {
                    showPwd.setImageDrawable(activity.getResources().getDrawable(R.mipmap.show_icon));
                    contentView.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //显示密码
                    contentView.setSelection(contentView.getText().length());
                }
                isChanged[0] = !isChanged[0];
            }
        });


        Forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePasswordActivity.gotoActivity(activity);
                dialog.dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ivComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(contentView.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                String md5_temp = MD5Utils.getMD5(contentView.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                String md5 = MD5Utils.getMD5(md5_temp);
                if (md5.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {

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
                    unlockNote.setText("密码错误，请重新输入");
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Same scan as isUnLockExist and isPrivacyExist: true when PrivacyShowUtil already holds the
     * id.
     */
    private boolean isExist(String id) {
        for (String s : PrivacyShowUtil.getInstance()) {
            if (id.equals(s)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPrivacyExist(String Id) {
        for (String s : PrivacyShowUtil.getInstance()) {
            if (Id.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bottom-bar switching. The timeline tab returns without posting because it is the current
     * module, and each other tab posts an Event named after its target. An unmatched id posts an
     * Event with no name set.
     */
    public void SwitchFragment(View view) {
        Event event = new Event();
        switch (view.getId()) {
            case R.id.tvTimeLineNote:
                return;
            case R.id.tvAccount:
                event.setWhat("GoAccount");
                break;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
                break;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvToDoNote:
                event.setWhat("GoToDo");
                break;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * The search-complete broadcast is sent at once, so the reload runs before the 200 ms delayed
     * header swap. The swap shows the multi-select bar if selection is still active.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibMenu:
                // The menu's sort type is "create" only when the stored rule is exactly "create".
                // An unset value, or any other value, gives "update".
                String sortType = Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) || !SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create") ? "update" : "create";
                DialogUtil.ShowNoteListTypeMenu(activity, binding.ibMenu, "TimeLine", sortType, type, new DialogUtil.NoteShowTypeCallBack() {
                    @Override
                    public void onReturnNoteShowType(int noteShowType) {
                        // The new type is stored and then broadcast, so ChangeList runs through
                        // `receiver` rather than being called directly.
                        SPUtil.putInt(KeyUtil.timeline_listtype, noteShowType);
                        type = noteShowType;
                        sendChanglistBroadcast(activity);
                    }

                    @Override
                    public void onReturnNoteSortType(String s) {
                        SPUtil.putString(KeyUtil.Note_Sort_Rule, s);
                        syncDate();
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
            case R.id.ibNoteAdd:
                AddNewTimeLineNote();
                break;
            case R.id.tvNoteMenu:
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
            case R.id.ibSearch:
                SearchActivity.gotoActivity(activity);
                break;
            case R.id.ivAddClass:
                // The tag is written by ChangeAddClass. The drop-down icon means the tabs
                // overflow, so a note picker opens. The add icon creates a note directly.
                if (binding.ivAddClass.getTag() instanceof Integer
                        && ((int) binding.ivAddClass.getTag() == R.mipmap.main_quanjing_drop_down)) {
                    DialogUtil.ShowMoreNoteListMenu(activity, binding.ivAddClass, list, Noteid, new DialogUtil.ObjectCallBack() {
                        @Override
                        public void onReturn(Object o) {
                            if (o instanceof String) {
                                if (o.equals("添加")) {
                                    AddNewTimeLineNote();
                                }
                            } else if (o instanceof TimeLineBean) {
                                TimeLineBean bean = (TimeLineBean) o;
                                classAdapter.setClassid(bean.getNote_id());
                                ShowNote(bean.getNote_id());
                                // If no tab matches, pos stays 0. The bounds check then only fires
                                // when there are no tabs at all, for example pos 0 with size 0.
                                int pos = 0;
                                for (int i = 0; i < classAdapter.getDataList().size(); i++) {
                                    if (classAdapter.getDataList().get(i).getNote_id().equals(bean.getNote_id())) {
                                        pos = i;
                                        break;
                                    }
                                }

                                if (pos >= classAdapter.getDataList().size()) {
                                    return;
                                }

                                binding.titleRecycleView.scrollToPosition(pos);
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
            case R.id.add:
                // Adding an entry is refused while the app's timeline refresh flag is set or the
                // note is listed in LoadNoteShowUtil. It is allowed when logged in, or for a note
                // whose team id Util.isLocal accepts and which is not private; otherwise the login
                // dialog appears.
                TimeLineBean b = TimeLineUntils.getInstance().selectNoteId(Noteid);
                if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(b.getNote_id())) {
                    ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    return;
                }
                if ((Util.isLocal(b.getTeam_id()) && !"on".equals(b.getPrivacy())) || Util.isLogin()) {
                    ThemeBean bean = ThemeUntil.getTheme(activity, b);
                    TimeLineDetailedActivity.gotoFastCreateActivity(activity, bean, b.getNote_id(), true);
                } else {
                    Util.showLoginDialog(activity, "请先登录");
                }
                break;
            case R.id.newRecyclerviewLayout:
                TimeLineBean bean = TimeLineUntils.getInstance().selectNoteId(Noteid);
                ThemeBean themeBean = ThemeUntil.getTheme(activity, bean);
                // A private note not yet unlocked, either through "all" or its own id, prompts for
                // the password instead of opening. After that both branches apply the same busy
                // and login checks as the add button.
                if ("on".equals(bean.getPrivacy())) {
                    if (!isPrivacyExist("all") && !isPrivacyExist(bean.getNote_id())) {
                        showUnLickDialog(Noteid);
                        return;
                    }
                    if (!BaseApplication.getInstance().getTimelineRefresh() && !LoadNoteShowUtil.isexist(bean.getNote_id())) {
                        if ((Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy())) || Util.isLogin()) {
                            TimeLineDetailedActivity.gotoActivity(activity, themeBean, bean.getNote_id());
                        } else {
                            Util.showLoginDialog(activity, "请先登录");
                        }
                    } else {
                        ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    }
                } else {
                    if (!BaseApplication.getInstance().getTimelineRefresh() && !LoadNoteShowUtil.isexist(bean.getNote_id())) {
                        if ((Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy())) || Util.isLogin()) {
                            TimeLineDetailedActivity.gotoActivity(activity, themeBean, bean.getNote_id());
                        } else {
                            Util.showLoginDialog(activity, "请先登录");
                        }
                    } else {
                        ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    }
                }
                break;
            case R.id.tvCancel:
                CancelSerachMode();
                // Reloads the stored list type before ChangeList, so leaving search returns to the
                // saved layout.
                type = SPUtil.getInt(KeyUtil.timeline_listtype);
                ChangeList();
                break;
            case R.id.tvCancl:
                exitMoreChose();
                break;
            case R.id.tvLongChoseCancel:
                exitMoreChose();
                break;
            case R.id.Topping:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                if (!Util.isLogin()) {
                    boolean isHaveTba = false;
                    for (TimeLineBean b1 : choseList) {
                        // With && binding tighter than ||, this reads as (team id not empty) or
                        // (private note). A logged-out user therefore cannot top a team note or a
                        // private note.
                        if (!TextUtils.isEmpty(b1.getTeam_id()) && !b1.getTeam_id().equals("") || "on".equals(b1.getPrivacy())) {
                            isHaveTba = true;
                            break;
                        }
                    }
                    if (isHaveTba) {
                        Util.showLoginDialog(activity, "置顶私密便签或团队便签前请先登录");
                        return;
                    }
                }
                // The inverse of IsTop: an all-topped selection sends "off", any other selection
                // sends "on".
                SetNoteTop(choseList, IsTop ? "off" : "on");
                break;
            case R.id.setPrivate:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Making notes private requires a role other than free; removing privacy does not.
                if (!IsPrivate) {
                    if (RoleCheckUtil.isFree()) {
                        DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                        return;
                    }
                }
                if (!Util.isLogin()) {
                    boolean isHaveTba = false;
                    for (TimeLineBean b2 : choseList) {
                        if (b2.getTeam_id().equals("") || TextUtils.isEmpty(b2.getTeam_id()) || "on".equals(b2.getPrivacy())) {
                            isHaveTba = true;
                            break;
                        }
                    }
                    if (isHaveTba) {
                        Util.showLoginDialog(activity, "设置私密便签或团队便签前请先登录");
                    }
                    // When logged out, this branch always returns here, with or without the login
                    // dialog.
                    return;
                }
                // Removing privacy needs the password unless "all" is unlocked or every selected
                // note is already unlocked. Setting privacy goes straight to LockPrivateNote.
                if (IsPrivate) {
                    if (!isUnLockExist("all")) {
                        boolean isPrivate = true;
                        for (TimeLineBean b2 : choseList) {
                            if (isUnLockExist(b2.getNote_id())) {
                            } else {
                                isPrivate = false;
                                break;
                            }
                        }
                        if (!isPrivate) {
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

                // Multi-select ends right away, even while the password dialog is still open.
                // LockPrivateNote reads choseList, which exitMoreChose leaves untouched.
                exitMoreChose();
                adapter.notifyDataSetChanged();
                break;
            case R.id.Delete:
                if (!Util.isLogin()) {
                    boolean isHaveTba = false;
                    for (TimeLineBean b1 : choseList) {
                        if (!TextUtils.isEmpty(b1.getTeam_id()) && !b1.getTeam_id().equals("") || "on".equals(b1.getPrivacy())) {
                            isHaveTba = true;
                            break;
                        }
                    }
                    if (isHaveTba) {
                        Util.showLoginDialog(activity, "删除私密便签或团队便签前请先登录");
                        return;
                    }
                }

                // A selection containing locked private notes must be unlocked first, then the
                // confirm dialog opens; otherwise it opens directly.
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
            case R.id.tvStausDelete:
                // The flag hides the login banner for this run of the app. The UnLoginStatusChange
                // event makes this fragment, and any other subscriber, hide it now.
                BaseApplication.getInstance().setHiddenUnLogin(true);//不显示设置为true

                Event eventStatus = new Event();
                eventStatus.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(eventStatus);
                break;
            case R.id.tvYinCang:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                DialogUtil.showCommDialog(activity, "隐藏", "确定隐藏到便签隐藏箱吗？", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        // "off" is sent as the visibility mode, moving the selected notes into the
                        // hidden box after confirmation.
                        setVisHttp(choseList, "off");
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.tvMoveTo:
                if (choseList.isEmpty()) {
                    ToastUtil.show("请选择需要操作的便签");
                    return;
                }
                // Moving from a team folder requires a role other than free, and the chosen target
                // is checked the same way when it is a team.
                if (StringUtils.isNotNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
                    if (RoleCheckUtil.isFree()) {
                        DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_join_team_title_string));
                        return;
                    }
                }

                NoteCopyDialog bathMoveDialog = new NoteCopyDialog(activity);
                bathMoveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(FolderBean selectFolderBean) {
                        bathMoveDialog.dismiss();
                        if (StringUtils.isNotNull(selectFolderBean.getTeam_id()) && !FolderKeyUtils.user.equals(selectFolderBean.getTeam_id())) {
                            if (RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                        }

                        // Moving private notes into a team first asks for unlocking. A move
                        // between personal folders goes ahead at once.
                        if (NoteJudgeUtils.havePrivacyNotes(new ArrayList<>(choseList)) && StringUtils.isNotNull(selectFolderBean.getTeam_id()) && !FolderKeyUtils.user.equals(selectFolderBean.getTeam_id())) {
                            DialogUtil.showDeleteAfterUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    onBathMoveNoteToFolder(selectFolderBean, choseList);
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else {
                            onBathMoveNoteToFolder(selectFolderBean, choseList);
                        }
                    }
                });
                bathMoveDialog.show();

                break;
        }
    }

    /**
     * Moves the selection to the chosen folder. FolderKeyUtils.user is mapped to an empty string
     * on both sides before comparing. When nothing would change, it only leaves multi-select and
     * reloads.
     */
    private void onBathMoveNoteToFolder(FolderBean selectFolderBean, List<TimeLineBean> choseList) {
        List<Object> allPartSelectNote = new ArrayList<>();
        allPartSelectNote.addAll(choseList);
        String team_id = selectFolderBean.getTeam_id();
        String folder_id = selectFolderBean.getFolder_id();

        String note_team_id = noteModel.getTeam_id();
        String note_folder_id = noteModel.getFolder_id();
        // Example: current team user and folder f1, target team user and folder f1. Both teams
        // become empty strings and both folders match, so no move request is sent.
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }

        if (FolderKeyUtils.user.equals(note_team_id)) {
            note_team_id = "";
        }

        // 目标团队和文件夹都未改变时无需移动
        if (team_id.equals(note_team_id) && folder_id.equals(note_folder_id)) {
            exitMoreChose();
            syncDate();
            return;
        }

        // The source team passed here is noteModel's own value, not the normalized note_team_id.
        NoteOperationHelper.getInstance().move_notes("timeline_note", noteModel.getTeam_id(), allPartSelectNote, selectFolderBean, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> result, boolean success) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (success) {
                        ToastUtil.show("移动成功");
                    } else {
                        ToastUtil.show("本地移动成功");
                    }
                }
                exitMoreChose();
                syncDate();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.show(errorMessage);
                exitMoreChose();
                syncDate();
            }
        });

    }

    /**
     * Runs on the main thread. Every event name is tested independently, and event_str holds the
     * name for the later string comparisons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String event_str = "";
        if (event == null) {
            return;
        } else {
            event_str = event.getWhat();
        }

        //取消搜索
        if (event.getWhat().equals("CancelSerach")) {
            // Leaving search takes priority over leaving multi-select. Only selection without
            // search calls exitMoreChose directly.
            if (search && getChoseMode()) {
                CancelSerachMode();
            } else if (search && !getChoseMode()) {
                CancelSerachMode();
            } else if (!search && getChoseMode()) {
                exitMoreChose();
            }
        }

        // Rebuilds the login banner exactly as assignViews does, since logging out can make it
        // visible again.
        if (event.getWhat().equals("LoginOut")) {
            boolean isShowUnLoginLayout = (!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin());
            binding.rlUnLogin.setVisibility(isShowUnLoginLayout ? View.VISIBLE : View.GONE);
            if (isShowUnLoginLayout) {
                binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String text = binding.tvStatus.getText().toString();
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(text);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        LoginActivity.gotoActivity(activity);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#0C84FF"));
                        ds.setUnderlineText(false); // 去掉下划线
                    }
                };
                spannableString.setSpan(clickableSpan, text.length() - 2, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                binding.tvStatus.setText(spannableString);
                binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        }

        if (event.getWhat().equals("UnLoginStatusChange")) {
            binding.rlUnLogin.setVisibility(View.GONE);
        }

        // The badge hides when there are no unread notifications and otherwise shows their count;
        // the unread list is queried twice.
        if (event.getWhat().equals("NotificationSync") && qBadgeView != null) {
            int size = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(size == 0 ? true : false);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }

        if (event.getWhat().equals("ChangeFolder")) {
            syncDate();
        }

        // Stored only; the next tab-mode syncDate selects this note.
        if (event.getWhat().equals("TimeLineSelectedNote")) {
            String id = event.getData();
            if (!Util.isLocal(id)) {
                EventRollNote = id;
            }
        }

        if (event.getWhat().equals("ChangeModule")) {
            initBottomView();
        }

        if ("timeline_chunk_update".equals(event_str)) {
            syncDate();
        }

        if ("select_note_team_change".equals(event_str)) {
            syncDate();
        }

        // Reloads when there is no snapshot yet, or when the snapshot's folder matches the live
        // model's folder.
        if (EventKeyUtils.rename_folder.equals(event_str)) {//重命名文件夹，需要刷新
            String timeline_folder_id = ModelHelper.getInstance().getNoteModel().getFolder_id();
            if (noteModel == null) {
                syncDate();
                return;
            }
            String folder_id = noteModel.getFolder_id();
            if (timeline_folder_id.equals(folder_id)) {
                syncDate();
            }
        }

        if (EventKeyUtils.delete_folder.equals(event_str) || EventKeyUtils.disband_folder.equals(event_str)) {
            syncDate();
        }

        // A different folder or team reloads. The same team folder reloads when the team no longer
        // exists locally, and otherwise only refreshes the title.
        if ("team_date_change".equals(event_str)) {
            if (noteModel == null){
                return;
            }
            FolderModel model = ModelHelper.getInstance().getNoteModel();//判断选择的文件夹id和团队id是否改变
            String folder_id = noteModel.getFolder_id();
            String team_id = noteModel.getTeam_id();

            String select_folder_id = model.getFolder_id();
            String select_team_id = model.getTeam_id();

            if (!(select_folder_id.equals(folder_id)) || !(select_team_id.equals(team_id))) {
                syncDate();
            } else {
                if (!FolderKeyUtils.user.equals(team_id)) {
                    ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(team_id);
                    if (bean == null) {
                        syncDate();//如果被移除
                    } else {
                        updateFolderView();
                    }
                }
            }
        }

        // Ends the pull-to-refresh started in onRefresh, then reloads unless the fragment is
        // hidden or showing search results.
        if (event_str.equals(EventKeyUtils.synchronization_is_completed)) {//同步完成刷新数据
            if (binding.refreshLayout != null && binding.refreshLayout.isRefreshing()) {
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
     * Only under MainActivity: adds the shared bottom bar to llBottmlayout and receives its badge
     * view. ChangeModule rebuilds it, and onDestroy removes it.
     */
    private void initBottomView() {
        if (activity instanceof MainActivity) {
            ViewHelper.addMainBottomView(activity, binding.vMask, binding.llBottmlayout, "时间轴", new ViewHelper.addMainModelViewCallBack() {
                @Override
                public void getQBadgeView(QBadgeView qBadgeView) {
                    TimeLineFragment.this.qBadgeView = qBadgeView;
                }
            });//添加badgeView
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    /**
     * Creates an empty timeline note in the current folder and opens it for input. A free role
     * with 10 or more notes is stopped (9 passes), and team folders need a role other than free.
     */
    private void AddNewTimeLineNote() {
        if (RoleCheckUtil.isFree()) {
            if (RoleCheckUtil.getNoteSize() >= 10) {
                DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                return;
            }
        }

        if (StringUtils.isNotNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(getActivity(), getActivity().getResources().getString(R.string.vip_expire_join_team_title_string));
                return;
            }
        }

        // Note id and times come from the current clock. The title is the formatted time when
        // TitleIsNow is set, otherwise StringUtils' default title.
        TimeLineBean bean = new TimeLineBean();
        String time = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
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
        bean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? time : StringUtils.getTitleString());

        String team_id = "";
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            team_id = "";
        } else {
            if (!StringUtils.isNull(noteModel.getTeam_id())) {
                team_id = noteModel.getTeam_id();
            }
        }

        // A team note requires the team to exist locally and copies its id and role. A personal
        // note gets the user's id instead.
        if (!StringUtils.isNull(team_id)) {
            ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
            if (teamBean == null) {
                ToastUtil.show("该团队不存在");
                return;
            }
            bean.setTeam_id(teamBean.getTeam_id());
            bean.setTeam_role(teamBean.getMy_team_role());
        } else {
            bean.setTeam_id("");
            bean.setUser_id(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
        }

        String folder_id = noteModel.getFolder_id();
        // The default-folder and privacy pseudo-folders are not real folders and become empty ids.
        // The privacy one also turns the note private.
        if (folder_id.contains(FolderKeyUtils.default_folder_setting)) {
            folder_id = "";
        }

        if (folder_id.contains(FolderKeyUtils.privacy)) {
            bean.setPrivacy("on");
            folder_id = "";
        }

        // A folder id that lookup cannot find is stored as empty, but fold_at is still set
        // whenever a folder id was given.
        if (!StringUtils.isNull(folder_id)) {
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
            if (folderBean == null) {
                bean.setFolder_id("");
                bean.setParent_folder_id("");
            } else {
                bean.setFolder_id(folderBean.getFolder_id());
                bean.setParent_folder_id(folderBean.getParent_folder_id());
            }
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        } else {
            bean.setFolder_id("");
            bean.setParent_folder_id("");
        }

        if (!NoteJudgeUtils.judgeRoleCanCreate(activity, bean.getTeam_id())) {
            return;
        }

        TimeLineUntils.getInstance().insert(bean);
        // The new note is registered with PrivacyShowUtil before opening, so a note created in the
        // privacy folder opens without asking for the password.
        PrivacyShowUtil.addShowNote(bean);

        ThemeBean themeBean = ThemeUntil.getTheme(activity, bean);
        TimeLineDetailedActivity.gotoFastAddActivity(activity, themeBean, bean.getNote_id(), true, true);
    }

    /**
     * Sends the selection with the given visibility mode; both callbacks leave multi-select and
     * reload.
     */
    private void setVisHttp(List<TimeLineBean> timeLineBeans, String mode) {
        List<Object> DelectList = new ArrayList<>(timeLineBeans);
        NoteOperationHelper.getInstance().notes_visibility(noteModel.getTeam_id(), mode, "timeline_note", DelectList, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> result, boolean success) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (success) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                exitMoreChose();
                syncDate();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.show(errorMessage);
                exitMoreChose();
                syncDate();
            }
        });
    }

    /**
     * Sends top or untop for the selection; both callbacks leave multi-select and reload.
     */
    private void SetNoteTop(List<TimeLineBean> choseList, String mode) {
        List<Object> topList = new ArrayList<>(choseList);
        //置顶or取消置顶
        NoteOperationHelper.getInstance().notes_top(noteModel.getTeam_id(), mode, "timeline_note", topList, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> result, boolean success) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (success) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                exitMoreChose();
                syncDate();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.show(errorMessage);
                exitMoreChose();
                syncDate();
            }
        });
    }

    /**
     * Implemented by the host activity and told whether a search or multi-select bar is currently
     * shown.
     */
    public interface TimeLineLongListener {
        public void TimeLineLong(boolean b);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recorded for onResume and the sync-complete event. Becoming visible reloads, unless
        // searching, and restyles the status bar.
        isHidden = hidden;
        if (!hidden) {
            if (!search) {
                syncDate();
            }
            ShowOnPauseStatusBarColor();
        }
    }

    public void ShowOnPauseStatusBarColor() {
        // setStatusBarColor exists only from Lollipop on. The bar is set white and ThemeUntil
        // chooses the bar's icon style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, null));
        }
    }

    private void ChangeAddClass() {
        // Posted so the measurement runs after the tab row has been laid out with its new data.
        binding.titleRecycleView.post(new Runnable() {
            @Override
            public void run() {
                int[] recyclerViewLocation = new int[2];
                binding.titleRecycleView.getLocationOnScreen(recyclerViewLocation);
                int rlMaxWidth = binding.titleLayout.getMeasuredWidth();
                int contentWidth = binding.titleRecycleView.getVisibility() == View.VISIBLE ? binding.titleRecycleView.computeHorizontalScrollRange() : 0;
                // Example at density 3: titleLayout 1000px and threshold 40dp = 120px. Content
                // 900px leaves 100 ≤ 120, so the row is fixed at 1000 − 65dp (195) = 805px with
                // the drop-down icon. Content 600px leaves 400, so the row wraps and shows the add
                // icon.
                if (rlMaxWidth - contentWidth <= Util.dp2px(BaseApplication.getInstance(), 40)) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.titleRecycleView.getLayoutParams();
                    layoutParams.width = rlMaxWidth - Util.dp2px(activity, 65);
                    binding.titleRecycleView.setLayoutParams(layoutParams);
                    binding.ivAddClass.setImageResource(R.mipmap.main_quanjing_drop_down);
                    binding.ivAddClass.setTag(R.mipmap.main_quanjing_drop_down);
                } else {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.titleRecycleView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    binding.titleRecycleView.setLayoutParams(layoutParams);
                    binding.ivAddClass.setImageResource(R.mipmap.add_class_icon);
                    binding.ivAddClass.setTag(R.mipmap.add_class_icon);
                }
                ConstraintLayout.LayoutParams childLayoutParams = (ConstraintLayout.LayoutParams) binding.ivAddClass.getLayoutParams();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(binding.titleLayout);
                // With tabs visible, the icon sits flush against the row's right edge. With tabs
                // hidden, the icon is offset 10dp from the left and its top is pinned 10dp below
                // the parent's top.
                if (binding.titleRecycleView.getVisibility() == View.VISIBLE) {
                    childLayoutParams.setMargins(0, 0, 0, 0);
                    binding.ivAddClass.setLayoutParams(childLayoutParams);
                    constraintSet.connect(binding.ivAddClass.getId(), ConstraintSet.TOP, binding.titleRecycleView.getId(), ConstraintSet.TOP, 0);
                    constraintSet.connect(binding.ivAddClass.getId(), ConstraintSet.LEFT, binding.titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                } else {
                    childLayoutParams.setMargins(Util.dp2px(activity, 10), 0, 0, 0);
                    binding.ivAddClass.setLayoutParams(childLayoutParams);
                    constraintSet.connect(binding.ivAddClass.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, Util.dp2px(activity, 10));
                    constraintSet.connect(binding.ivAddClass.getId(), ConstraintSet.LEFT, binding.titleRecycleView.getId(), ConstraintSet.RIGHT, 0);
                }
                constraintSet.applyTo(binding.titleLayout);
            }
        });
    }
}
