/*
 * Shows today's reminder entries in a themed list screen with a header and a shared bottom
 * navigation bar. initView loads every reminder child row from the local store into mData, builds
 * the adapter, and seeds a LiveData with typeBean. The LiveData's observer repaints the header
 * colors, status bar, batch-selection bar and login prompt each time the bean is posted. User
 * actions (header clicks bound through data binding, the long-press menu, pull-to-refresh, the
 * delete dialog) change typeBean or the store, then repost the bean or call SyncData to reload the
 * list. EventBus messages, received between onCreateView and onDestroyView, track the page the
 * host shows, login state, the notification badge and the folder label.
 */
package com.solbeto.aiyanote.fragment.remind;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.adapter.TodayRemindAdapter;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.RemindTypeBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.callback.CommonDialogCallBack;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.databinding.FragmentRemindWithinTodayLayoutBinding;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ClipboardUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.SkinDialog;
import com.solbeto.aiyanote.viewmodel.RemindViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * The layout binds its click handlers to onClick through setRemindToday, and typeBean is the
 * single state object pushed through the view model's LiveData to drive all header and bar
 * rendering.
 */
public class RemindWithinTodayFragment extends Fragment{
    /**
     * Created in onCreateView; every view access below goes through it, so the methods assume
     * onCreateView has run.
     */
    private FragmentRemindWithinTodayLayoutBinding binding;
    /**
     * Shared screen state: the batch-selection flag, the resolved theme, whether the login prompt
     * shows, and the child list. It is mutated in place and reposted so the observer redraws.
     */
    private RemindTypeBean typeBean;
    /**
     * Backing list for the adapter; initView and SyncData refill it in place rather than replacing
     * it.
     */
    private ArrayList<RemindChildBean> mData=new ArrayList<>();
    private TodayRemindAdapter adapter;
    /**
     * Theme name used when no theme is saved or when the saved JSON does not parse into a
     * ThemeBean.
     */
    private String defaultTheme="theme11";//默认主题
    /**
     * Header views whose text color and icon tint the observer rewrites on each theme change.
     */
    private List<Object> objectViews;
    /**
     * Only the value 1 lets the observer repaint the status bar; initView sets it to 1 and the
     * "Go..." events overwrite it.
     */
    private int ShowParentFragment=0;//0,碎片，1待办2提醒3轨迹4统计5日历6四象
    /**
     * Mirrors onHiddenChanged, so the status bar and reload work run only while this fragment is
     * visible.
     */
    private boolean isHidden=false;
    /**
     * Badge supplied by the bottom bar callback in initBottomView and updated by the
     * "NotificationSync" event.
     */
    private QBadgeView qBadgeView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_remind_within_today_layout,container,false);
        binding.setRemindToday(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Everything, including the LiveData observer tied to getViewLifecycleOwner, is set up
        // once the view exists.
        initView();
    }

    /**
     * Builds the bottom bar, resolves the theme, seeds the LiveData, attaches the observer, loads
     * the list and wires the adapter and pull-to-refresh callbacks; the observer reads objectViews
     * and typeBean, so both are filled first.
     */
    private void initView() {
        ShowParentFragment=1;
        initBottomView();
        if(objectViews==null)objectViews=new ArrayList<>();
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);
        if(typeBean==null)typeBean=new RemindTypeBean();
        // A new view starts outside batch-selection mode, even when typeBean survived from an
        // earlier view.
        typeBean.setBath(false);
        RemindViewModel viewModel = new RemindViewModel();
        ThemeBean themeBean;
        // Theme resolution order: no saved value gives defaultTheme; saved JSON that parses gives
        // that theme; JSON that yields null falls back to defaultTheme. The same chain repeats in
        // the observer and in ShowOnPauseStatusBarColor.
        if(Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_ToDay_Theme))){
            themeBean=ThemeUntil.getThemeStr(getActivity(),defaultTheme);
        }else {
            ThemeBean bean = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_ToDay_Theme), ThemeBean.class);
            if (bean != null) {
                themeBean=ThemeUntil.getTheme(getActivity(),bean);
            } else {
                themeBean=ThemeUntil.getThemeStr(getActivity(),defaultTheme);
            }
        }
        typeBean.setTheme(themeBean);
        // The login prompt shows only when the user is logged out and has not dismissed it; for
        // example, logged out with the hidden flag false gives true, while logging in gives false.
        boolean isYjzw=Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin() ? false : true;
        typeBean.setShowUnLogin(isYjzw);
        typeBean.setChildItems(mData);
        // setValue runs synchronously on the main thread, so the bean is in place before observe
        // is attached and the observer receives it once it becomes active.
        viewModel.getRemind().setValue(typeBean);
        binding.setViewModel(viewModel);
        // Runs on every setValue or postValue of the bean while the view lifecycle is at least
        // started; it redraws from the whole bean, so any changed field only needs a repost.
        binding.getViewModel().getRemind().observe(getViewLifecycleOwner(), remindType -> {
            ThemeBean theme = null;
            // Night mode ignores the saved theme for the header: a fixed white title bar,
            // main_layout_bg content, black text and untinted icons.
            boolean isNight= SPUtil.getBoolean(KeyUtil.isNight);
            if(isNight){
                binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                for (Object view:objectViews) {
                    if(view instanceof TextView){
                        TextView textView=(TextView) view;
                        if(textView.getId()==R.id.tvNoteMenu){
                            // The menu icon is fetched fresh and its bounds are set by hand,
                            // because setCompoundDrawables draws nothing for a drawable without
                            // bounds.
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                            if (drawable != null) {
                                drawable.setColorFilter(null);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textView.setCompoundDrawables(drawable, null, null, null); // 放在左边
                            }
                        }
                        textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                    }else if(view instanceof ImageView){
                        ((ImageView)view).setColorFilter(null);
                    }else if(view instanceof ImageButton){
                        ((ImageView)view).setColorFilter(null);
                    }
                }
            }else {
                // Day mode re-reads the saved theme rather than using remindType, so a theme saved
                // by the skin dialog takes effect here.
                if(Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_ToDay_Theme))){
                    theme=ThemeUntil.getThemeStr(getActivity(),defaultTheme);
                }else {
                    ThemeBean bean = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_ToDay_Theme), ThemeBean.class);
                    if (bean != null) theme=ThemeUntil.getTheme(getActivity(),bean);
                    else theme=ThemeUntil.getThemeStr(getActivity(),defaultTheme);
                }
                // A theme whose custom_theme is empty or anything other than "on" gets black text
                // and untinted icons; only custom themes are tinted.
                if(Util.isLocal(theme.getCustom_theme()) || !theme.getCustom_theme().equals("on")){
                    for (Object view:objectViews) {
                        if(view instanceof TextView){
                            TextView textView=(TextView) view;
                            if(textView.getId()==R.id.tvNoteMenu){
                                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                if (drawable != null) {
                                    drawable.setColorFilter(null);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable, null, null, null); // 放在左边
                                }
                            }
                            textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                        }else if(view instanceof ImageView){
                            ((ImageView)view).setColorFilter(null);
                        }else if(view instanceof ImageButton){
                            ((ImageView)view).setColorFilter(null);
                        }
                    }
                }else {
                    for (Object view:objectViews) {
                        // For a custom theme, style "black" tints text and icons black and any
                        // other style tints them white; the test is repeated per view but gives
                        // the same result for each.
                        if(!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")){
                            if(view instanceof TextView){
                                TextView textView=(TextView) view;
                                textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                                if(textView.getId()==R.id.tvNoteMenu){
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                    if (drawable != null) {
                                        // SRC_IN keeps the icon's shape and replaces its pixels
                                        // with the tint color.
                                        drawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        textView.setCompoundDrawables(drawable, null, null, null); // 放在左边
                                    }
                                }
                            }else if(view instanceof ImageView){
                                ((ImageView)view).setColorFilter(getActivity().getResources().getColor(R.color.black));
                            }
                        }else {
                            if(view instanceof TextView){
                                TextView textView=(TextView) view;
                                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                if(textView.getId()==R.id.tvNoteMenu){
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                    if (drawable != null) {
                                        drawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        textView.setCompoundDrawables(drawable, null, null, null); // 放在左边
                                    }
                                }
                            }else if(view instanceof ImageView){
                                ((ImageView)view).setColorFilter(getActivity().getResources().getColor(R.color.white));
                            }
                        }
                    }
                }
                // Both colors come from the resolved theme as strings; Color.parseColor throws
                // IllegalArgumentException if either is not a valid color string.
                binding.rlMainLayout.setBackgroundColor(Color.parseColor(theme.getTitlecolor()));
                binding.clRootLayout.setBackgroundColor(Color.parseColor(theme.getContentcolor()));
            }
            // Tells other listeners whether batch mode is on each time the bean is redrawn.
            Event event=new Event();
            event.setWhat("RemindLong");
            event.setBooleanData(typeBean.isBath());
            EventBus.getDefault().post(event);
            // The status bar is repainted only while this fragment is shown and ShowParentFragment
            // is 1; setStatusBarColor needs API 21 and the system-bar-background flag.
            if(!isHidden && ShowParentFragment==1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(),theme)));
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(),theme));
            }
            //隐藏编辑条
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.refreshLayout.getLayoutParams();
            // In batch mode the list's bottom margin grows from 50dp to 70dp, matching the batch
            // bar that llMoreChose shows below.
            if(typeBean.isBath()){
                layoutParams.setMargins(0,0,0, Util.dp2px(getActivity(),70));
            }else {
                layoutParams.setMargins(0,0,0, Util.dp2px(getActivity(),50));
            }
            binding.refreshLayout.setLayoutParams(layoutParams);
            binding.llMoreChose.setVisibility(typeBean.isBath() ? View.VISIBLE : View.GONE);
            binding.rlUnLogin.setVisibility(typeBean.isShowUnLogin() ? View.VISIBLE : View.GONE);
            if(typeBean.isShowUnLogin()) {
                // The text is set first so the span offsets can be taken from the exact string
                // shown.
                binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String text = binding.tvStatus.getText().toString();
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(text);
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Tapping the link part opens the login screen.
                        LoginActivity.gotoActivity(getActivity());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Fixed link color; the underline is turned off below.
                        int color = Color.parseColor("#0C84FF");
                        ds.setColor(color);
                        //取消下划线
                        ds.setUnderlineText(false);
                    }
                }, text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                binding.tvStatus.setText(ssb);
                // LinkMovementMethod is needed for the ClickableSpan to receive taps; the
                // transparent highlight hides the press flash.
                binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        });
        // Initial load of all reminder child rows from the local store; SyncData runs the same
        // query.
        List<RemindChildBean> childData =RemindChildUntils.getInstance().selectAll();
        if(!mData.isEmpty())mData.clear();
        mData.addAll(childData);
        adapter = new TodayRemindAdapter(getActivity(), mData,typeBean.getTheme());
        binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvNotes.setAdapter(adapter);
        // Item taps do nothing; a long press opens the menu, the adapter's delete goes through the
        // confirm dialog, and selection changes update the counter.
        adapter.setOnItemClickListener(new TodayRemindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RemindChildBean bean) {
            }

            //长按
            @Override
            public void onLongClick(RemindChildBean bean,View itemView) {
                ShowRecycleMenu(bean,itemView);
            }

            @Override
            public void onDelete(RemindChildBean bean) {
                showDeleteDialog(bean, new CommonDialogCallBack() {
                    @Override
                    public void onConfirm() {
                        // Called whenever the delete dialog is dismissed, so the list reloads
                        // whether or not the user confirmed.
                        SyncData();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            //跟新选择的条数
            @Override
            public void onBath(List<String> selects) {
                // Shows the count of selected chunk ids; for example, three selections give
                // "已选择3项".
                binding.tvChoseNum.setText("已选择"+selects.size()+"项");
            }

            @Override
            public void onRefresh() {

            }
        });
        //刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh only re-reads the local store; no network call is made here.
                SyncData();
            }
        });
    }

    /**
     * Reloads every reminder child row from the local store into mData, refreshes the whole list
     * and ends a pending pull-to-refresh with success; requires the adapter built in initView.
     */
    private void SyncData(){
        List<RemindChildBean> bbs = RemindChildUntils.getInstance().selectAll();
        if(!mData.isEmpty())mData.clear();
        mData.addAll(bbs);
        adapter.notifyDataSetChanged();
        if(binding.refreshLayout.isRefreshing())binding.refreshLayout.finishRefresh(true);
    }

    private void initBottomView() {
        // Adds the shared bottom navigation with this page labelled "提醒" and keeps the badge view
        // that the helper hands back.
        ViewHelper.addMainBottomView(getActivity(), binding.vMask,binding.llBottmlayout, "提醒", new ViewHelper.addMainModelViewCallBack() {
            @Override
            public void getQBadgeView(QBadgeView tipNumView) {
                qBadgeView=tipNumView;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bottom view added in initBottomView; this runs after onDestroyView.
        ViewHelper.removeMainBottomView(binding.llBottmlayout);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the host hides or shows this fragment, so the list reloads and the status bar
        // resets on return.
        super.onHiddenChanged(hidden);
        this.isHidden=hidden;
        if(!hidden){
            SyncData();
            // hidden is false here, so this passes true.
            ShowOnPauseStatusBarColor(!hidden);
        }
    }
    /**
     * Paints the status bar from the saved theme, resolved the same way as in initView.
     */
    public void ShowOnPauseStatusBarColor(boolean value){
        ThemeBean stringTheme;
        if(Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_ToDay_Theme))){
            stringTheme=ThemeUntil.getThemeStr(getActivity(),defaultTheme);
        }else {
            ThemeBean bean = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_ToDay_Theme), ThemeBean.class);
            if (bean == null) stringTheme=ThemeUntil.getThemeStr(getActivity(),defaultTheme);
            else stringTheme=ThemeUntil.getTheme(getActivity(),bean);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(),stringTheme)));
            // Each setSystemUiVisibility call replaces the previous flags, so the last call below
            // decides them: true forces the light status bar flag, false uses the theme's text
            // flags.
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(),stringTheme));
            if(value)window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            else window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(),stringTheme));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume while visible, so rows changed in the edit screen appear on
        // return.
        if(!isHidden)SyncData();
    }

    /**
     * Click target bound from the layout through setRemindToday; dispatches on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvChangeRemindType://类型
                List<MenuItemBean> menus=new ArrayList<>();
                // Position 1 is the "今日" entry, the type this screen already shows.
                menus.add(new MenuItemBean("全部提醒",R.mipmap.tx_tx));
                menus.add(new MenuItemBean("今日",R.mipmap.tx_jr));
                menus.add(new MenuItemBean("过去",R.mipmap.tx_gq));
                menus.add(new MenuItemBean("未来7天",R.mipmap.tx_wl));
                menus.add(new MenuItemBean("提醒我的",R.mipmap.tx_zp));
                DialogUtil.ShowCommTypeMenu(getActivity(),binding.rlMainLayout, menus, "今日", new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        // Picking the current type does nothing; any other position, such as 0 for
                        // "全部提醒", posts its label so the host can switch screens.
                        if(position == 1)return;
                        Event event1 = new Event();
                        event1.setWhat("RemindChangeChangeType");
                        event1.setData(menus.get(position).getContent());
                        EventBus.getDefault().post(event1);
                    }
                    @Override
                    public void onDissMiss() {}
                });
                break;
            case R.id.tvCancl://取消
            case R.id.tvLongChoseCancel://取消
                // Leaving batch mode resets both the adapter and typeBean; the repost hides the
                // batch bar and restores the 50dp margin.
                adapter.setBath(false);
                adapter.notifyDataSetChanged();
                typeBean.setBath(false);
                binding.getViewModel().getRemind().postValue(typeBean);
                break;
            case R.id.ibSkin:
                //皮肤
                SkinDialog dialog=new SkinDialog(getActivity(),typeBean.getTheme());
                dialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean state,String skineformTxt, long color, String style) {
                        // Builds a ThemeBean from the dialog's choices, with state true becoming
                        // custom_theme "on", then resolves it.
                        ThemeBean paramBean=new ThemeBean();
                        paramBean.setTheme(skineformTxt);
                        paramBean.setCustom_style(style);
                        paramBean.setCustom_theme(state ? "on" : "off");
                        paramBean.setCustom_bg_color(color);
                        ThemeBean theme=ThemeUntil.getTheme(getActivity(),paramBean);
                        // Later theme lookups read the JSON saved under this key, so the choice
                        // persists across views.
                        SPUtil.putString(KeyUtil.Remind_Within_ToDay_Theme, JSONObject.toJSONString(theme));
                        typeBean.setTheme(theme);
                        // postValue queues the redraw on the main thread.
                        binding.getViewModel().getRemind().postValue(typeBean);
                    }
                });
                // The dialog is anchored to the bottom at full width.
                WindowManager.LayoutParams params=dialog.getWindow().getAttributes();
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setAttributes(params);
                dialog.show();
                break;
            case R.id.tvNoteMenu://菜单
                Event event=new Event();
                // Asks the host to open the account menu.
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
            case R.id.tvStausDelete://未登录隐藏
                // Hides the login prompt for the app session and broadcasts the change; this
                // fragment receives the same event and recomputes its own flag.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event unlogevent = new Event();
                unlogevent.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(unlogevent);
                break;
        }
    }

    /**
     * Runs on the main thread for each Event posted while registered; each name is checked in its
     * own if, so an event triggers only the branch for its name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅EventBus事件，指定在主线程执行
    public void onMessageEvent(Event event){
        // A null event is ignored; the checks below call getWhat on the event directly.
        if(event == null)return;
        if(event.getWhat().equals("RemindParentShow")){//Viewpage页切换监听
            // When the parent page is shown, the status bar is repainted with the theme's text
            // flags rather than the forced light flag.
            if(!isHidden)ShowOnPauseStatusBarColor(false);
        }
        if(event.getWhat().equals("CancelSerach")){//取消搜索
            // Cancelling a search leaves batch mode only on the visible page.
            if(!isHidden){
                typeBean.setBath(false);
                binding.getViewModel().getRemind().postValue(typeBean);
            }
        }
        // These events record the page the host switched to; only the value 1 enables status bar
        // painting in the observer.
        if(event.getWhat().equals("GoComm")){//到碎片
            ShowParentFragment=0;
        }
        if(event.getWhat().equals("GoToDo")){//到待办
            ShowParentFragment=1;
        }
        if(event.getWhat().equals("GoRemind")){//到提醒
            ShowParentFragment=2;
        }
        if(event.getWhat().equals("GoTimeLine")){//到轨迹
            ShowParentFragment=3;
        }
        if(event.getWhat().equals("GoAccount")){//到统计
            ShowParentFragment=4;
        }
        if(event.getWhat().equals("GoCalendar")){//到日历
            ShowParentFragment=5;
        }
        if(event.getWhat().equals("GoFourQuadrants")){//到四象
            ShowParentFragment=6;
        }
        if(event.getWhat().equals("LoginOut")){
            // Login state changed, so the prompt flag is recomputed with the same rule as in
            // initView and reposted.
            boolean isYjzw=Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin() ? false : true;
            typeBean.setShowUnLogin(isYjzw);
            binding.getViewModel().getRemind().postValue(typeBean);
        }
        if(event.getWhat().equals("UnLoginStatusChange")){
            boolean isYjzw=Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin() ? false : true;
            typeBean.setShowUnLogin(isYjzw);
            binding.getViewModel().getRemind().postValue(typeBean);
        }
        if(event.getWhat().equals("NotificationSync")){
            //数字显示
            int unReadCount = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(unReadCount == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        if(event.getWhat().equals("ChangeFolder")){
            // With no saved folder id, or an id with no stored folder, the menu label shows "全部";
            // otherwise it shows the folder's name.
            if(Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))){
                binding.tvNoteMenu.setText("全部");
            }else {
                FolderBean bean= FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
                if(bean==null){
                    binding.tvNoteMenu.setText("全部");
                }else {
                    binding.tvNoteMenu.setText(bean.getFolder_name());
                }
            }
        }
    }

    //长按
    private void ShowRecycleMenu(RemindChildBean bean,View itemView) {
        // Highlights the pressed row while the menu is open.
        itemView.setBackgroundResource(R.drawable.line_click_long);
        List<MenuItemBean> menus=new ArrayList<>();
        menus.add(new MenuItemBean("复制内容", R.mipmap.tx_fz,19));
        menus.add(new MenuItemBean("编辑", R.mipmap.tx_bj,19));
        menus.add(new MenuItemBean("删除", R.mipmap.tx_sc,19));
        menus.add(new MenuItemBean("批量操作：删除", R.mipmap.tx_pl,19));
        // One-element array so the anonymous callback can set it; it tells onDismiss whether the
        // delete path owns the row background.
        boolean[] isDelete={false};//默认不删除
        DialogUtil.ShowCustomMenuBottomDialog(getActivity(), menus, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean item) {
                switch (item.getContent()) {
                    case "编辑":
                        // Editing is refused while a reminder sync is running or the note is being
                        // loaded.
                        if(BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())){
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                            return;
                        }
                        RemindBean remindBean=RemindUntils.getInstance().selectNoteId(bean.getNote_id());
                        // Reminders that belong to a team or are marked private need a logged-in
                        // user.
                        if ((!Util.isLocal(remindBean.getTeam_id()) || "on".equals(remindBean.getPrivacy())) && !Util.isLogin()) {
                            Util.showLoginDialog(getActivity(), "请先登录");
                            return;
                        }
                        // Content with embedded images opens the editor only if the permission
                        // check passes and the activity is not finishing; plain content opens it
                        // directly.
                        ArrayList<String> Urlimage = new ArrayList<>(StringUtils.getWordImageList(bean.getContent()));
                        if (Urlimage.size() > 0) {
                            if (Util.getpermission(getActivity()) && !getActivity().isFinishing()) {
                                ChangeRemindActivity.gotoActivity(getActivity(),bean.getChunk_id(),2);
                            }
                        }else {
                            ChangeRemindActivity.gotoActivity(getActivity(),bean.getChunk_id(),2);
                        }
                        break;
                    case "复制内容":
                        // Copies the content as prepared by getCopyContent.
                        String content = StringUtils.getCopyContent(bean.getContent());
                        ClipboardUtil.copyToClipboard(getActivity(), content);
                        ToastUtil.show("已复制到剪切板！");
                        break;
                    case "批量操作：删除":
                        // Enters batch mode with the long-pressed row already selected, then
                        // reposts so the observer shows the batch bar.
                        adapter.setBath(true);
                        adapter.getSelects().add(bean.getChunk_id());
                        adapter.notifyDataSetChanged();
                        typeBean.setBath(true);
                        binding.getViewModel().getRemind().postValue(typeBean);
                        break;
                    case "删除":
                        // Set before the dialog opens so onDismiss leaves the highlight alone; the
                        // delete callback restores it.
                        isDelete[0]=true;
                        showDeleteDialog(bean, new CommonDialogCallBack() {
                            @Override
                            public void onConfirm() {
                                itemView.setBackgroundResource(R.drawable.line_click_gray);
                                SyncData();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        break;
                }
            }

            @Override
            public void onDismiss() {
                // Restores the row background for every choice except delete.
                if(!isDelete[0])itemView.setBackgroundResource(R.drawable.line_click_gray);
            }
        });
    }
    /**
     * Confirm dialog that moves a reminder child to the recycle store; the callback's onConfirm
     * runs on any dismissal.
     */
    public void showDeleteDialog(RemindChildBean bean, CommonDialogCallBack callBack){
        final CustomDialog mdialog = new CustomDialog(getActivity());
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(view -> {
            // Non-VIP: a row with no server id is removed outright, while a row with a server id
            // stays with delete_at stamped; in both cases a copy goes to the recycle store first.
            if (!Util.isVip()) {
                if (Util.isLocal(bean.getServer_id())) {
                    RecycleNoteUntils.getInstance().insertRemindBlock(bean);
                    RemindChildUntils.getInstance().delete(bean);
                } else {
                    RecycleNoteUntils.getInstance().insertRemindBlock(bean);
                    bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                    RemindChildUntils.getInstance().insert(bean);
                }
                SyncData();
            } else {
                // A VIP row with a server id is deleted on the server; success removes the local
                // row, and failure keeps it with delete_at stamped, as in the non-VIP path.
                if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                    RecycleNoteUntils.getInstance().insertRemindBlock(bean);
                    RemindChildUntils.getInstance().delete(bean);
                    SyncData();
                } else {
                    HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().RemindBlockDelete(bean.getChunk_id()), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            RecycleNoteUntils.getInstance().insertRemindBlock(bean);
                            RemindChildUntils.getInstance().delete(bean);
                            SyncData();
                        }

                        @Override
                        public void onFailed(String msg) {
                            RecycleNoteUntils.getInstance().insertRemindBlock(bean);
                            bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                            RemindChildUntils.getInstance().insert(bean);
                            SyncData();
                        }
                    });
                }
            }
            // The dialog closes right away, so on the network path the list may refresh before the
            // response arrives, and the response handler refreshes it again.
            if (mdialog.isShowing()) mdialog.dismiss();
        });
        mdialog.setOnCancelListener(view -> {
            // Cancel only closes the dialog; the dismiss listener still calls onConfirm.
            if (mdialog != null && mdialog.isShowing()) mdialog.dismiss();
        });
        mdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs after both confirm and cancel, since both end in a dismiss.
                callBack.onConfirm();
            }
        });
        WindowManager.LayoutParams params=mdialog.getWindow().getAttributes();
        // Centered, wrap-content dialog; setCancelable(false) above means back and outside taps do
        // not close it.
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down so posted events no longer touch a stale
        // binding.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
