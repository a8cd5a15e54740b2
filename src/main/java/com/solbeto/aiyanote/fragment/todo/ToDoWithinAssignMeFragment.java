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
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.solbeto.aiyanote.databinding.FragmentTodoWithinAssignMeLayoutBinding;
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

public class ToDoWithinAssignMeFragment extends Fragment {
    private FragmentTodoWithinAssignMeLayoutBinding binding;
    private TodoWithinToDayDetailedAdapter adapter;
    private ToDoTypeBean toDoTypeBean;
    private ToDoWithToDayViewModel toDoWithToDayViewModel;
    /**
     * The one list instance handed to the adapter; every reload clears and refills it in place, so
     * the adapter keeps seeing the current rows without being rebuilt.
     */
    private ArrayList<ToDoBean> childBeans=new ArrayList<>();
    private FolderModel noteModel;
    /**
     * Latest selection reported by the adapter's batch listener; each report replaces the whole
     * content, and tvDelete and tvFangQi read it.
     */
    private List<StandBysChildBean> BathChoseBeans=new ArrayList<>();
    private int SucceeNum=0;
    private String defaultTheme = "theme11";
    private String themeKey= KeyUtil.ToDo_Within_ToDay_Theme;
    private boolean isHidden=false;//标记该fragment是否隐藏
    /**
     * Team record passed to the adapter; SyncData sets it only when the model's team id is
     * non-empty and differs from FolderKeyUtils.user.
     */
    private ContactManagementBean teamBean;
    /**
     * Badge handed back by ViewHelper when the bottom bar is built; the NotificationSync event
     * shows the unread count on it.
     */
    private QBadgeView qBadgeView;
    /**
     * Header views recoloured by the observer; onCreateView appends tvNoteMenu, ibSkin, tvChoseNum
     * and tvLongChoseCancel to it.
     */
    private List<Object> objectViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the bound layout, the bottom bar, the initial bean and the LiveData observer; the
        // returned root is the binding's root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_within_assign_me_layout, container, false);
        initBottomView();
        // The bean survives view recreation, but batch mode is reset to false so a new view always
        // starts outside multi-select.
        if (this.toDoTypeBean == null) {
            this.toDoTypeBean = new ToDoTypeBean();
        }
        toDoTypeBean.setBath(false);
        // noteModel must be read before getTheme, which looks at its team id to choose the
        // personal or team theme.
        noteModel = ModelHelper.getInstance().getNoteModel();
        ThemeBean theme = getTheme();
        toDoTypeBean.setTheme(theme);

        // The login prompt is shown only when nobody is logged in and the user has not dismissed
        // it for this app session.
        toDoTypeBean.setShowUnLogin(!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin());
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        // Refills the shared list in place rather than replacing it, keeping the same reference
        // the adapter and bean hold.
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        List<ToDoBean> assignMeChunks = StandByChildUntils.getInstance().getAssignMeChunks(noteModel);
        childBeans.addAll(assignMeChunks);
        toDoTypeBean.setChildItems(childBeans);

        toDoWithToDayViewModel = new ToDoWithToDayViewModel();
        // setValue stores the bean at once; the observer attached below receives this value as
        // soon as the view lifecycle is started.
        toDoWithToDayViewModel.getToDo().setValue(toDoTypeBean);

        binding.setAssignMeToDo(this);
        binding.setToDayViewMode(toDoWithToDayViewModel);
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);
        // Runs on every setValue/postValue of the bean, so any code that changes batch mode, theme
        // or login state must post the bean to see it on screen.
        toDoWithToDayViewModel.getToDo().observe(getViewLifecycleOwner(), new Observer<ToDoTypeBean>() {
            @Override
            public void onChanged(ToDoTypeBean toDoTypeBean) {

                // In night mode fixed white/black colours are used and themeBean stays null; that
                // null is what the ThemeUntil status-bar helpers receive below.
                boolean isNight = SPUtil.getBoolean(KeyUtil.isNight);
                ThemeBean themeBean=null;
                if(isNight){
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                    for (Object objectView : objectViews) {
                        if(objectView instanceof TextView){
                            TextView mTextView= (TextView) objectView;
                            if(mTextView.getId()== R.id.tvNoteMenu){
                                // mutate() gives this drawable its own state, so clearing or
                                // setting its colour filter does not affect other users of the
                                // same resource.
                                Drawable leftDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                if (leftDrawable != null) {
                                    leftDrawable.setColorFilter(null);
                                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                    mTextView.setCompoundDrawables(leftDrawable, null, null, null);
                                }
                            }
                            mTextView.setTextColor(getActivity().getResources().getColor(R.color.black));
                        }else if(objectView instanceof ImageView){
                            ((ImageView) objectView).setColorFilter(null);
                        }else if(objectView instanceof ImageButton){
                            ((ImageView) objectView).setColorFilter(null);
                        }
                    }
                }else {
                    ThemeBean theme = getTheme();
                    themeBean=theme;
                    // Custom theme off or empty: same neutral look as night mode, black text and
                    // untinted icons, before the theme's own background colours are applied below.
                    if(Util.isLocal(theme.getCustom_theme())||!theme.getCustom_theme().equals("on")){
                        for (Object objectView : objectViews) {
                            if(objectView instanceof TextView){
                                TextView mTextView= (TextView) objectView;
                                if(mTextView.getId()== R.id.tvNoteMenu){
                                    Drawable leftDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                    if (leftDrawable != null) {
                                        leftDrawable.setColorFilter(null);
                                        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                        mTextView.setCompoundDrawables(leftDrawable, null, null, null);
                                    }
                                }
                                mTextView.setTextColor(getActivity().getResources().getColor(R.color.black));
                            }else if(objectView instanceof ImageView){
                                ((ImageView) objectView).setColorFilter(null);
                            }else if(objectView instanceof ImageButton){
                                ((ImageView) objectView).setColorFilter(null);
                            }
                        }
                    }else {
                        // Custom theme on: style "black" tints text, the menu icon and image views
                        // black; any other style tints them white.
                        if(!Util.isLocal(theme.getCustom_style())&&theme.getCustom_style().equals("black")){
                            for (Object objectView : objectViews) {
                                if(objectView instanceof TextView){
                                    TextView mTextView= (TextView) objectView;
                                    mTextView.setTextColor(getActivity().getResources().getColor(R.color.black));

                                    if(mTextView.getId()== R.id.tvNoteMenu){
                                        Drawable leftDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                        if (leftDrawable != null) {
                                            leftDrawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                            mTextView.setCompoundDrawables(leftDrawable, null, null, null);
                                        }
                                    }
                                }else if(objectView instanceof ImageView){
                                    ((ImageView) objectView).setColorFilter(getActivity().getResources().getColor(R.color.black));
                                }
                            }
                        }else {
                            for (Object objectView : objectViews) {
                                if(objectView instanceof TextView){
                                    TextView mTextView= (TextView) objectView;
                                    mTextView.setTextColor(getActivity().getResources().getColor(R.color.white));

                                    if(mTextView.getId()== R.id.tvNoteMenu){
                                        Drawable leftDrawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu).mutate();
                                        if (leftDrawable != null) {
                                            leftDrawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                            mTextView.setCompoundDrawables(leftDrawable, null, null, null);
                                        }
                                    }
                                }else if(objectView instanceof ImageView){
                                    ((ImageView) objectView).setColorFilter(getActivity().getResources().getColor(R.color.white));
                                }
                            }
                        }
                    }

                    // Title and content colours come from the theme as colour strings;
                    // Color.parseColor throws IllegalArgumentException if either string is
                    // malformed.
                    binding.rlMainLayout.setBackgroundColor(Color.parseColor(theme.getTitlecolor()));
                    binding.clRootLayout.setBackgroundColor(Color.parseColor(theme.getContentcolor()));

                }
                Event event = new Event();
                event.setWhat("ToDoLong");
                event.setBooleanData(toDoTypeBean.isBath());
                EventBus.getDefault().post(event);

                //如果当前 Fragments 是可见的 , 且不是被父 Fragment隐藏掉 , 则重沉浸式融状态栏
                if (!isHidden && !getParentIsHidden() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Reached only when this fragment and its parent are both visible, so a hidden
                    // page never overrides the visible page's status bar.
                    Window window = getActivity().getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(),themeBean)));
                    window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(),themeBean));
                }
                // The list's bottom margin is 70dp in batch mode and 50dp otherwise, giving room
                // to the taller bottom area when the batch bar is shown; Util.dp2px turns dp into
                // pixels.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
                if (toDoTypeBean.isBath()) {
                    layoutParams.setMargins(0, 0, 0, Util.dp2px(getActivity(), 70));
                } else {
                    layoutParams.setMargins(0, 0, 0, Util.dp2px(getActivity(), 50));
                }
                binding.refreshLayout.setLayoutParams(layoutParams);
                binding.llMoreChose.setVisibility(toDoTypeBean.isBath() ? View.VISIBLE : View.GONE);
                binding.rlUnLogin.setVisibility(toDoTypeBean.isShowUnLogin() ? View.VISIBLE : View.GONE);

                if (toDoTypeBean.isShowUnLogin()) {

                    // The prompt text is set first, then read back so the span range below is
                    // computed from the exact displayed string.
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    String linkString = binding.tvStatus.getText().toString();
                    SpannableStringBuilder spannable = new SpannableStringBuilder();
                    spannable.append(linkString);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            LoginActivity.gotoActivity(getActivity());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));
                            ds.setUnderlineText(false);
                        }
                    };
                    // The clickable range is the last two characters; for a 20-character string it
                    // covers indices 18 and 19, and tapping it opens LoginActivity.
                    spannable.setSpan(clickableSpan, linkString.length() - 2, linkString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(spannable);
                    // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan,
                    // so the login link would not respond.
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    // The highlight colour is transparent, so tapping the link shows no
                    // highlight.
                    binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
                }


            }
        });


        return binding.getRoot();
    }
    /**
     * Adds the shared bottom navigation bar under this page with the label passed in; called again
     * on "ChangeModule" to rebuild it.
     */
    private void initBottomView() {
        ViewHelper.addMainBottomView(getActivity(), binding.vMask, binding.llBottmlayout, "待办", new ViewHelper.addMainModelViewCallBack() {
            @Override
            public void getQBadgeView(QBadgeView QBadgeView) {
                qBadgeView = QBadgeView;
            }
        });

    }

    @Override
    public void onDestroy() {
        // Takes the bottom bar views back out of llBottmlayout when the fragment is destroyed; the
        // binding null check covers a view that never inflated.
        super.onDestroy();
        if (binding != null) {
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Pairs with unregister in onDestroyView; EventBus rejects a second register of the same
        // subscriber, so the two must stay in step.
        EventBus.getDefault().register(this);//注册event,订阅者
        initView();
    }
    private void initView() {
        isHidden=false;
        // Pull-to-refresh: when logged out it only reloads local data and stops the spinner at
        // once; when logged in it starts a full sync unless one is already running.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!RoleCheckUtil.isLogin()) {
                    SyncData();
                    refreshLayout.finishRefresh();
                } else {
                    if (DataSyncUtil.getInstance().isLoading()) {
                        return;
                    }
                    // The spinner is not stopped here on success; it is finished when the
                    // synchronization_is_completed event reaches onMessageEvent.
                    DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onProgress(float v, String s) {

                        }

                        @Override
                        public void onFailed(String s) {
                            ToastUtil.show(s);
                        }
                    });
                }
            }
        });
        initAdapter();
        binding.trb.setupWith(getActivity(), binding.target);
        binding.trb.setRelated_views(binding.ibSkin, binding.tvChangeToDoType);
        updateFolderView();
    }

    /**
     * The adapter and its listeners are built only on the first call for each view. Later calls
     * just pass the current team and theme to it.
     */
    private void initAdapter() {
        // Rebuilds when the adapter is missing or the RecyclerView lost it, as after the view is
        // recreated while the old adapter field survives.
        if (adapter == null || binding.rvNotes.getAdapter() == null) {
            adapter = new TodoWithinToDayDetailedAdapter(getActivity(), childBeans,toDoTypeBean.getTheme());
            adapter.setTeamBean(teamBean);
            adapter.showEmptyView(true);
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvNotes.setAdapter(adapter);
            // Any item operation ends in SyncData; a "Bath" operation carrying a Boolean first
            // switches batch mode and posts the bean so the observer shows or hides the batch bar.
            adapter.InterfaceOperation(new TodoWithinToDayDetailedAdapter.InterfaceOperation() {
                @Override
                public void onItemOperation(String operation, Object o) {
                    if(operation.equals("Bath")){
                        if(o instanceof  Boolean){
                            toDoTypeBean.setBath((boolean) o);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        }
                    }
                    SyncData();
                }
            });
            // The adapter reports the full current selection each time; it is copied here and the
            // count label is refreshed, e.g. three picked rows give the label with 3.
            adapter.onBathListener(new TodoWithinToDayDetailedAdapter.onBathListener() {
                @Override
                public void onItemBathonClick(String tag, List<StandBysChildBean> chunkLists) {
                    if (BathChoseBeans == null) {
                        BathChoseBeans = new ArrayList<>();
                    }
                    if (BathChoseBeans.size() > 0) {
                        BathChoseBeans.clear();
                    }
                    BathChoseBeans.addAll(chunkLists);
                    binding.tvChoseNum.setText("已选择" + BathChoseBeans.size() + "项");
                }
            });
        } else {
            // The adapter already exists, so only team and theme are refreshed; the list content
            // changes through the shared childBeans list.
            ThemeBean theme = getTheme();
            if (adapter != null) {
                adapter.setTeamBean(teamBean);
                adapter.setTheme(theme);
            }
        }
    }

    /**
     * Reloads the assigned chunks for the current model, keeps existing check marks, refreshes the
     * adapter, reposts the bean and refreshes the folder label.
     */
    private void SyncData() {

        noteModel = ModelHelper.getInstance().getNoteModel();

        // The team lookup is skipped for the personal space (FolderKeyUtils.user) or an empty team
        // id, leaving teamBean as it was.
        if (!StringUtils.isNull(noteModel.getTeam_id()) && !FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
        }

        if(childBeans==null){
            childBeans=new ArrayList<>();
        }

        List<ToDoBean> assignMeChunks = StandByChildUntils.getInstance().getAssignMeChunks(noteModel);

        // Snapshot of the old rows so check marks can be carried to the fresh rows: a row with id
        // 7 checked before stays checked if id 7 is reloaded; new ids keep whatever the loader
        // set.
        List<ToDoBean> mcbs=new ArrayList<>();

        mcbs.addAll(childBeans);
        for(int i=0;i<mcbs.size();i++){
            for(int j=0;j<assignMeChunks.size();j++){
                ToDoBean listBean=mcbs.get(i);
                if(listBean.getId().equals(assignMeChunks.get(j).getId())){
                    assignMeChunks.get(j).setIscheck(listBean.isIscheck());
                }
            }
        }
        // Cleared and refilled in place so the adapter, which holds this same list, sees the new
        // rows.
        if(!childBeans.isEmpty()){
            childBeans.clear();
        }
        this.childBeans.addAll(assignMeChunks);
        toDoTypeBean.setChildItems(childBeans);
        // Either builds the adapter or hands it the current team and theme, so the new teamBean
        // reaches it.
        initAdapter();
        // postValue is used because SyncData is also reached from network callbacks; the observer
        // then repaints on the main thread.
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        updateFolderView();
    }


    @Override
    public void onDestroyView() {
        // Unregistering with the view means events arriving while no view exists never touch the
        // released binding.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Click handler bound from the layout through binding.setAssignMeToDo; each case is keyed by
     * the view id.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ibSkin:
                // The skin dialog starts from the current theme; the choice is saved as the
                // "assigned_todo_setting" of the current team.
                SkinDialog mAddNoteDialog = new SkinDialog(getActivity(), toDoTypeBean.getTheme());
                mAddNoteDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isSelect, String theme, long contentcolor,String customStyle) {
                        ThemeBean themeBean = new ThemeBean();
                        themeBean.setTheme(theme);
                        themeBean.setCustom_style(customStyle);
                        themeBean.setCustom_theme(isSelect?"on":"off");
                        themeBean.setCustom_bg_color(contentcolor);
                        NoteOperationHelper.getInstance().modify_todo_setting(noteModel.getTeam_id(), themeBean, "assigned_todo_setting", new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object objects, boolean code) {
                                // code true means the server accepted the change, false means it
                                // was kept locally; in both cases the new theme is applied and the
                                // list reloaded.
                                if (code) {
                                    ToastUtil.show("修改成功");
                                } else {
                                    ToastUtil.show("本地修改成功");
                                }
                                toDoTypeBean.setTheme(themeBean);
                                if(adapter!=null){
                                    adapter.setTheme(themeBean);
                                }
                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                SyncData();
                            }

                            @Override
                            public void onError(String code) {
                                ToastUtil.show(code);
                            }
                        });
                    }
                });

                // Shows the dialog as a full-width sheet along the bottom edge, its height sized
                // to its content.
                WindowManager.LayoutParams attributes = mAddNoteDialog.getWindow().getAttributes();
                mAddNoteDialog.getWindow().setGravity(Gravity.BOTTOM);
                mAddNoteDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mAddNoteDialog.getWindow().setAttributes(attributes);
                mAddNoteDialog.show();
                break;
            case R.id.tvCancl:
            case R.id.tvLongChoseCancel:
                // Both cancel buttons clear the adapter's selection and leave batch mode; the
                // observer then hides the batch bar.
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                break;
            case R.id.tvNoteMenu:
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
            case R.id.tvChangeToDoType:
                // Opens the to-do type picker anchored under the title bar with this page's label
                // as the current type.
                NoteJudgeUtils.ShowTodoTypeDialog(getActivity(), binding.rlMainLayout, "指派给我的", noteModel);
                break;
            case R.id.tvDelete:
                // Deletion runs only after the user confirms; cancelling the dialog leaves the
                // selection and batch mode as they were.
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
            case R.id.tvStausDelete:
                // Hides the login prompt for the rest of the app session; the broadcast event
                // makes every listener, this fragment included, recompute the prompt.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event1 = new Event();
                event1.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event1);
                break;
            case R.id.tvFangQi:
                // With an empty selection there is no index 0 to start from, so the batch abandon
                // chain is not started.
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                Repeatedjudge(0, BathChoseBeans);
                break;
        }
    }
    /**
     * Deletes the chosen to-do chunks through NoteOperationHelper and, on finish or error alike,
     * leaves batch mode, clears the adapter selection and reloads.
     */
    private  void  DeleteHttp(List<StandBysChildBean> BathChoseBeans){
        // Works on a copy so later changes to the shared selection list do not alter the list the
        // request is using.
        List<StandBysChildBean> BathBeans=new ArrayList<>();
        BathBeans.addAll(BathChoseBeans);
        NoteOperationHelper.getInstance().chunks_delete("todo_chunk", noteModel.getTeam_id(), BathBeans, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> objects, boolean code) {
                if (code) {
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
            public void onError(String code) {
                ToastUtil.show(code);
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            }
        });
    }
    /**
     * Maps the bottom bar's page buttons to navigation events; tvToDoNote returns early because
     * this to-do page is already shown.
     */
    public void onChangFragment(View view) {
        Event event = new Event();
        switch (view.getId()) {
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
                break;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
                break;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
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

    //订阅发布者的通知
    //threadMode = ThreadMode.MAIN 在主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // A null event is ignored; every later check reads event.getWhat() and assumes it is
        // non-null.
        if (event == null) {
            return;
        }

        String shuaxin = event.getWhat();
        // The payload names which to-do page is now shown: this fragment becomes visible, reloads
        // and recolours the status bar; any other payload marks it hidden. A null payload ends
        // handling here.
        if (EventKeyUtils.todo_data_change.equals(shuaxin)) {
            if (event.getObjectData() == null) {
                return;
            }
            if (event.getObjectData() instanceof ToDoWithinAssignMeFragment) {
                isHidden = false;
                SyncData();
                ShowOnPauseStatusBarColor(false);
            } else {
                isHidden = true;
            }
        }

        // Search cancel only affects the visible page, so a hidden page keeps its batch state.
        if (event.getWhat().equals("CancelSerach") && !isHidden) {
            adapter.setCancel();
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        // After logout or a prompt dismissal the prompt flag is recomputed with the same rule as
        // in onCreateView and the bean posted to redraw.
        if (event.getWhat().equals("LoginOut")) {
            toDoTypeBean.setShowUnLogin(!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin());
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            toDoTypeBean.setShowUnLogin(!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin());
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }

        // The badge is hidden when the unread list is empty and otherwise shows its size.
        if (event.getWhat().equals("NotificationSync")) {
            int size = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(size == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        if (event.getWhat().equals("ChangeFolder")) {
            // An empty folder id or a folder id no longer stored falls back to the all-folders
            // label.
            if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                binding.tvNoteMenu.setText("全部");
            } else {
                FolderBean folder = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
                if (folder == null) {
                    binding.tvNoteMenu.setText("全部");
                } else {
                    binding.tvNoteMenu.setText(folder.getFolder_name());
                }

            }
        }

        if (shuaxin.equals("remind_chunk_update")) {
            SyncData();
        }
        if ("select_note_team_change".equals(shuaxin)) {
            SyncData();
        }

        // A rename reloads when this page has no model yet or the renamed folder's model matches
        // the one this page shows.
        if (EventKeyUtils.rename_folder.equals(shuaxin)) {
            FolderModel mNoteModel = ModelHelper.getInstance().getNoteModel();
            if(noteModel==null){
                SyncData();
                return;
            }
            if(mNoteModel.getFolder_id().equals(noteModel.getFolder_id())){
                SyncData();
            }

        }

        if (EventKeyUtils.delete_folder.equals(shuaxin)||EventKeyUtils.disband_folder.equals(shuaxin)) {
            SyncData();
        }

        // Same folder and team: for a team that still exists only the header label is refreshed, a
        // vanished team forces a reload, and the personal space does nothing; a changed folder or
        // team reloads.
        if("team_date_change".equals(shuaxin)){
            if(noteModel==null){
                return;
            }
            FolderModel mNoteModel = ModelHelper.getInstance().getNoteModel();
            if(mNoteModel.getFolder_id().equals(noteModel.getFolder_id())&&mNoteModel.getTeam_id().equals(noteModel.getTeam_id())){
                if(!FolderKeyUtils.user.equals(noteModel.getTeam_id())){
                    ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
                    if( contactManagementBean== null){
                        SyncData();
                    }else {
                        updateFolderView();
                    }
                }
            }else {
                SyncData();
            }

        }



        if (shuaxin.equals(EventKeyUtils.synchronization_is_completed)) {
            if (binding.refreshLayout != null && binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh(true);
            }
            if (!isHidden) {
                SyncData();
            }
        }

        if (event.getWhat().equals("ChangeModule")) {
            // Rebuilds the bottom bar after a module change so its label and badge belong to this
            // page.
            initBottomView();
        }
    }
    private void updateFolderView() {

        // Clones the shared model so this page's copy does not change until the next call, which
        // lets the rename and team events above compare old and new folder ids.
        noteModel=ModelHelper.getInstance().getNoteModel().clone();

        String folderName = "全部";
        // Personal space: the extra header view is hidden and the label depends on the folder id
        // (empty, default folder, privacy folder, or a stored folder).
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id())) {
            binding.trb.setVisibility(View.GONE);
            if (StringUtils.isNull(noteModel.getFolder_id())) {
                folderName = FolderKeyUtils.user_param;
            } else {
                if (noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    folderName = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean().getFolder_name();
                } else {
                    if (FolderKeyUtils.privacy.equals(noteModel.getFolder_id())) {
                        folderName = "私密";
                    } else {
                        FolderBean mFolderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                        if (mFolderBean != null) {
                            folderName = mFolderBean.getFolder_name();
                        }
                    }
                }
            }
        } else {
            // Team space: the extra header view is shown only when RoleCheckUtil.isFree() is true.
            if (RoleCheckUtil.isFree()) {
                binding.trb.setVisibility(View.VISIBLE);
            } else {
                binding.trb.setVisibility(View.GONE);
            }
            ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            // An unknown team keeps the all-folders label; otherwise an empty folder id shows the
            // team name, the default folder shows its configured name, and a stored folder shows
            // its own name.
            if (contactManagementBean != null) {
                if (StringUtils.isNull(noteModel.getFolder_id())) {//全部
                    folderName = contactManagementBean.getTeam_name();
                } else {
                    if (StringUtils.isNull(noteModel.getFolder_id()) || noteModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {//默认文件夹
                        folderName = contactManagementBean.getDefault_folder_setting_bean().getFolder_name();
                    } else {//其他文件夹
                        FolderBean mFolderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteModel.getFolder_id());
                        if (mFolderBean != null) {
                            folderName = mFolderBean.getFolder_name();
                        }
                    }
                }
            }
        }
        binding.tvNoteMenu.setText(folderName);
    }

    /**
     * Personal space or an empty team id uses the user's today_todo_setting theme; a team uses its
     * assigned_todo_setting, and a missing team shows a toast and falls back to the personal
     * theme. Needs noteModel set.
     */
    private ThemeBean getTheme() {
        ThemeBean themeBean;
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        if (FolderKeyUtils.user.equals(noteModel.getTeam_id()) || StringUtils.isNull(noteModel.getTeam_id())) {
            themeBean = ThemeUntil.getTheme(getActivity(), userMessageBean.getToday_todo_setting_bean());
        } else {
            ContactManagementBean mContactManagementBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
            if (mContactManagementBean == null) {
                ToastUtil.show("该团队不存在");
                themeBean = ThemeUntil.getTheme(getActivity(), userMessageBean.getToday_todo_setting_bean());
            } else {
                themeBean = ThemeUntil.getTheme(getActivity(), mContactManagementBean.getAssigned_todo_setting_bean());
            }
        }
        return themeBean;
    }
    /**
     * Colours the status bar from the current theme; when isShowDialog is true the
     * light-status-bar flag replaces the theme's text-colour flags.
     */
    public void ShowOnPauseStatusBarColor(boolean isShowDialog){
        ThemeBean themeBean = getTheme();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(),themeBean)));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(),themeBean));
            if(isShowDialog){
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(),themeBean));
            }
        }
    }
    /**
     * One step of the batch abandon chain; callers pass an index below the list size. An empty
     * next date, or one found past by CalendarUtil.isExceed, abandons the chunk; otherwise the
     * repeat moves on to that date.
     */
    private void Repeatedjudge(int i,List<StandBysChildBean> BathChoseBeans){
        StandBysChildBean note = BathChoseBeans.get(i);

        String constant_at= CalendarUtil.getNextConstantDay(note);//获取下一次的日期
        if(Util.isLocal(constant_at)|| CalendarUtil.isExceed(note,constant_at)){//临近日志过期了

            BathToFangQi(i,BathChoseBeans);
        }else {
            setConstant(i,constant_at,BathChoseBeans);
        }
    }

    /**
     * Moves a repeating chunk to its next date: a clone is saved as a new closed record of this
     * occurrence and the original gets the new date and the current user as doer. Each branch then
     * calls Repeatedjudge with the next index or ends batch mode at the end.
     */
    private void setConstant(int index,String constant_at,List<StandBysChildBean> BathsList){
        StandBysChildBean oldChunk = BathsList.get(index);
        if (oldChunk == null) {
            return;
        }
        String doer_id = RoleCheckUtil.getUserDoer_id();
        String doer_nickname = RoleCheckUtil.getUserNickname();
        String doer_username = RoleCheckUtil.getUserName();

        // The clone gets a null id, empty server id and a chunk id from the current time, so it is
        // stored as a new local row rather than overwriting the original.
        StandBysChildBean mSaveStandBysChildBean = oldChunk.clone();
        mSaveStandBysChildBean.setId(null);
        mSaveStandBysChildBean.setDone("on");
        mSaveStandBysChildBean.setServer_id("");
        mSaveStandBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        mSaveStandBysChildBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        mSaveStandBysChildBean.setDone("off");
        mSaveStandBysChildBean.setClosed("on");

        oldChunk.setDoer_id(doer_id);
        oldChunk.setDoer_nickname(doer_nickname);
        oldChunk.setDoer_username(doer_username);

        // The record's create time is the occurrence day at the current time of day, e.g. a
        // constant_at day with the clock at 14:05:09 gives that day at 14:05:09; the millisecond
        // value is multiplied by 1000 before storing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date parse;
        long parseTime=0L;
        try {
            parse = dateFormat.parse(mSaveStandBysChildBean.getConstant_at());
            if (parse != null) {
                Calendar c3 = Calendar.getInstance();
                int hour = c3.get(Calendar.HOUR_OF_DAY);
                int min = c3.get(Calendar.MINUTE);
                int second = c3.get(Calendar.SECOND);
                c3.setTime(parse);
                c3.set(Calendar.HOUR_OF_DAY, hour);
                c3.set(Calendar.MINUTE, min);
                c3.set(Calendar.SECOND, second);
                parseTime = c3.getTimeInMillis() * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtil.i("Constant_at========" + parseTime);
        // A parse failure leaves parseTime at 0, so the clone keeps the create time copied from
        // the original.
        if(parseTime > 0){
            mSaveStandBysChildBean.setCreate_at(parseTime);
        }

        // Without the parent note record the chain stops at this index.
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(oldChunk.getNote_id(), oldChunk.getTeam_id());
        if(standBysBean==null){
            return;
        }
        List<StandBysChildBean> newChunks=new ArrayList<>();
        List<StandBysChildBean> updateChunks=new ArrayList<>();
        List<StandBysChildBean> deleteChunks=new ArrayList<>();

        // The three lists feed the server request; a chunk past its last date goes into the delete
        // list, otherwise it carries the new date in the update list.
        if (Util.isLocal(constant_at) ||CalendarUtil.isExceed(oldChunk,constant_at)) {//临近日志过期了
            oldChunk.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            deleteChunks.add(oldChunk);
        } else {
            oldChunk.setConstant_at(constant_at);
            updateChunks.add(oldChunk);
        }

        newChunks.add(mSaveStandBysChildBean);

        // Non-VIP users never send a request here: chunks or parents without a server id are saved
        // locally with the alarm updated, and server-known chunks get a "Constant_at" marker for
        // later sync.
        if(!Util.isVip()){
            if(Util.isLocal(oldChunk.getServer_id())){
                StandByChildUntils.getInstance().insert(mSaveStandBysChildBean);
                StandByChildUntils.getInstance().insert(oldChunk);
                if (!Util.isVips()){
                    SetAlarmTimer.UpdateStandBy(oldChunk);
                }
                int finalindex1 = index+1;
                if(finalindex1==BathsList.size()){
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex1,BathsList);
            }else {
                if(Util.isLocal(standBysBean.getServer_id())){
                    StandByChildUntils.getInstance().insert(mSaveStandBysChildBean);
                    StandByChildUntils.getInstance().insert(oldChunk);
                    if (!Util.isVips()){
                        SetAlarmTimer.UpdateStandBy(oldChunk);
                    }
                    int finalindex1 = index+1;
                    if(finalindex1==BathsList.size()){
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                        return;
                    }
                    Repeatedjudge(finalindex1,BathsList);
                }else {
                    if (!Util.isLocal(constant_at) && !CalendarUtil.isExceed(oldChunk,constant_at)) {
                        List<String> onceSingleChunk = ConversionBean.StatusConversion(oldChunk.getStandbyString2());
                        onceSingleChunk.add("Constant_at");
                        oldChunk.setStandbyString2(JSONObject.toJSONString(onceSingleChunk));
                    }
                    StandByChildUntils.getInstance().insert(oldChunk);
                    StandByChildUntils.getInstance().insert(mSaveStandBysChildBean);

                    int finalindex1 = index+1;
                    if(finalindex1==BathsList.size()){
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                        return;
                    }
                    Repeatedjudge(finalindex1,BathsList);
                }
            }

        }else {

            // VIP users take the same local paths when the chunk or its parent has no server id;
            // only a fully server-known chunk is sent with the PUT below.
            if(Util.isLocal(oldChunk.getServer_id())){
                StandByChildUntils.getInstance().insert(mSaveStandBysChildBean);
                StandByChildUntils.getInstance().insert(oldChunk);
                if (!Util.isVips()){
                    SetAlarmTimer.UpdateStandBy(oldChunk);
                }
                int finalindex1 = index+1;
                if(finalindex1==BathsList.size()){
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex1,BathsList);
            }else {
                if(Util.isLocal(standBysBean.getServer_id())){
                    StandByChildUntils.getInstance().insert(mSaveStandBysChildBean);
                    StandByChildUntils.getInstance().insert(oldChunk);
                    if (!Util.isVips()){
                        SetAlarmTimer.UpdateStandBy(oldChunk);
                    }
                    int finalindex1 = index+1;
                    if(finalindex1==BathsList.size()){
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                        return;
                    }
                    Repeatedjudge(finalindex1,BathsList);
                }else {
                    // The next index is started only inside the callbacks, so requests for the
                    // selected chunks run one after another, each waiting for the previous reply.
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateStandbyNotes(standBysBean, newChunks, updateChunks, deleteChunks), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String json) {
                            JSONObject jsonObject = JSONObject.parseObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if(code.equals("OperationSuccess")){
                                long update_at1 = jsonObject.getLong("update_at");
                                // On success the updated chunks' pending markers are cleared, and
                                // each new chunk takes the server id at its position in
                                // new_chunk_ids, plus the parent note id and the server's update
                                // time.
                                for(int i=0;i<updateChunks.size();i++){
                                    updateChunks.get(i).setStandbyString2("");
                                }
                                StandByChildUntils.getInstance().insertInTx(updateChunks);

                                JSONArray new_chunk_ids1 =(JSONArray) JSON.parse(jsonObject.getString("new_chunk_ids"));
                                for(int i=0;i<new_chunk_ids1.size();i++){
                                    newChunks.get(i).setChunk_id((String) new_chunk_ids1.get(i));
                                    newChunks.get(i).setNote_id(oldChunk.getNote_id());
                                    newChunks.get(i).setServer_id((String) new_chunk_ids1.get(i));
                                    newChunks.get(i).setUpdate_at(update_at1);
                                    StandByChildUntils.getInstance().insert(newChunks.get(i));
                                }
                                StandByChildUntils.getInstance().insert(oldChunk);

                                int finalindex = index+1;
                                if(finalindex==BathsList.size()){
                                    toDoTypeBean.setBath(false);
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                    adapter.setCancel();
                                    SyncData();
                                    return;
                                }
                                Repeatedjudge(finalindex,BathsList);
                            }else {
                                // === 保存有操作的数据块
                                if (!Util.isLocal(constant_at) && !CalendarUtil.isExceed(oldChunk,constant_at)) {
                                    List<String> onceSingleChunk = ConversionBean.StatusConversion(oldChunk.getStandbyString2());
                                    onceSingleChunk.add("Constant_at");
                                    oldChunk.setStandbyString2(JSONObject.toJSONString(onceSingleChunk));
                                }
                                StandByChildUntils.getInstance().insert(oldChunk);
                                StandByChildUntils.getInstance().insert(mSaveStandBysChildBean);

                                if (!Util.isVips()){
                                    SetAlarmTimer.UpdateStandBy(oldChunk);
                                }

                                int finalindex = index+1;
                                if(finalindex==BathsList.size()){
                                    toDoTypeBean.setBath(false);
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                    adapter.setCancel();
                                    SyncData();
                                    return;
                                }
                                Repeatedjudge(finalindex,BathsList);
                            }
                        }

                        @Override
                        public void onFailed(String error) {

                            // === 保存有操作的数据块
                            if (!Util.isLocal(constant_at) && !CalendarUtil.isExceed(oldChunk,constant_at)) {
                                List<String> onceSingleChunk = ConversionBean.StatusConversion(oldChunk.getStandbyString2());
                                onceSingleChunk.add("Constant_at");
                                oldChunk.setStandbyString2(JSONObject.toJSONString(onceSingleChunk));
                            }
                            StandByChildUntils.getInstance().insert(oldChunk);
                            StandByChildUntils.getInstance().insert(mSaveStandBysChildBean);

                            if (!Util.isVips()){
                                SetAlarmTimer.UpdateStandBy(oldChunk);
                            }

                            int finalindex = index+1;
                            if(finalindex==BathsList.size()){
                                toDoTypeBean.setBath(false);
                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                adapter.setCancel();
                                SyncData();
                                return;
                            }
                            Repeatedjudge(finalindex,BathsList);
                        }
                    });
                }
            }
        }
    }

    /**
     * Abandons the chunk at finalindex and passes the next index to Repeatedjudge. Each chunk is marked
     * done "off" and closed "on", with the current time and the current user as doer. Once the
     * index reaches the list size, batch mode ends and the list is reloaded.
     */
    private void BathToFangQi(int finalindex,List<StandBysChildBean> BathsList) {
        // Guard for a call with an index equal to the size: it only ends batch mode and reloads.
        if (finalindex == BathsList.size()) {
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            adapter.setCancel();
            SyncData();
            return;
        }
        StandBysChildBean notesBean = BathsList.get(finalindex);
        String doer_id = RoleCheckUtil.getUserDoer_id();
        String doer_nickname = RoleCheckUtil.getUserNickname();
        String doer_username = RoleCheckUtil.getUserName();

        notesBean.setDone("off");
        notesBean.setClosed("on");
        notesBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        notesBean.setDoer_id(doer_id);
        notesBean.setDoer_nickname(doer_nickname);
        notesBean.setDoer_username(doer_username);
        // VIP users with a server-known chunk send it to the server; chunks without a server id
        // are saved locally with an "update" marker.
        if (Util.isVip()) {
            if (Util.isLocal(notesBean.getServer_id())) {//本地保存的数据
                if (Util.isLocal(notesBean.getServer_id())) {//本地保存的数据块
                    List<String> onceSingleChunk = ConversionBean.StatusConversion(notesBean.getStandbyString2());
                    // 记录如果离线了 = > 影响了什么状态
                    onceSingleChunk.add("update");
                    notesBean.setStandbyString2(JSONObject.toJSONString(onceSingleChunk));
                }
                StandByChildUntils.getInstance().insert(notesBean);
                int finalindex1 = finalindex+1;
                if(finalindex1==BathsList.size()){
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(finalindex1,BathsList);
            } else {
                // The OperationSuccess code stores the chunk with its pending list cleared; any
                // other reply stores it with an "update" marker. Both then move to the next index.
                HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoUpdate(notesBean), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("OperationSuccess")) {
                            notesBean.setStandbyString2("");
                            StandByChildUntils.getInstance().insert(notesBean);
                            int finalindex1 = finalindex+1;
                            if(finalindex1==BathsList.size()){
                                toDoTypeBean.setBath(false);
                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                adapter.setCancel();
                                SyncData();
                                return;
                            }
                            Repeatedjudge(finalindex1,BathsList);
                        } else {
                            // A reply other than OperationSuccess reuses the failure path, so the
                            // chunk is saved with an "update" marker and the chain continues.
                            onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        //===  记录有操作的数据块
                        List<String> onceSingleChunk = ConversionBean.StatusConversion(notesBean.getStandbyString2());
                        onceSingleChunk.add("update");
                        notesBean.setStandbyString2(JSONObject.toJSONString(onceSingleChunk));
                        StandByChildUntils.getInstance().insert(notesBean);
                        int finalindex1 = finalindex+1;
                        if(finalindex1==BathsList.size()){
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                            return;
                        }
                        Repeatedjudge(finalindex1,BathsList);
                    }
                });
            }
        } else {
            // For non-VIP users the "update" marker is appended only to chunks that have a server
            // id. Every chunk is saved locally either way.
            if (!Util.isLocal(notesBean.getServer_id())) {
                List<String> onceSingleChunk = ConversionBean.StatusConversion(notesBean.getStandbyString2());
                onceSingleChunk.add("update");
                notesBean.setStandbyString2(JSONObject.toJSONString(onceSingleChunk));
            }
            StandByChildUntils.getInstance().insert(notesBean);
            int finalindex1 = finalindex+1;
            if(finalindex1==BathsList.size()){
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
                return;
            }
            Repeatedjudge(finalindex1,BathsList);
        }
    }
    public boolean getParentIsHidden(){
        if(getParentFragment() instanceof ToDoFragment){
            return ((ToDoFragment) getParentFragment()).isHidden();
        }
        return true;
    }
}
