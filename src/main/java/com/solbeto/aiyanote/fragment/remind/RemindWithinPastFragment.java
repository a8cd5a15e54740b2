/*
 * Shows a list of reminder entries with a themed header, and offers copy, edit, delete and
 * batch-select actions on each entry. One RemindTypeBean inside a RemindViewModel LiveData holds
 * the screen state: theme, batch mode and the login-banner flag. Handlers change that bean and
 * post it, and the single observer set up in initView redraws colors, status bar, list margin,
 * selection bar and banner from it. SyncData is the common reload path, refilling the shared mData
 * list from the local store after resume, unhide, pull-to-refresh and deletes. EventBus messages,
 * received between onCreateView and onDestroyView, switch the tab code, update the badge and
 * folder label, and toggle batch mode and the banner.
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
import androidx.lifecycle.Observer;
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
import com.solbeto.aiyanote.databinding.FragmentRemindWithinPastLayoutBinding;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Fragment bound to fragment_remind_within_past_layout. The layout's click bindings call onClick,
 * and the list, theme and banner state live in the fields below.
 */
public class RemindWithinPastFragment extends Fragment {

    /**
     * Created in initView over mData. SyncData and the batch actions call notifyDataSetChanged on
     * it, so it must exist before either runs.
     */
    private TodayRemindAdapter adapter;
    private FragmentRemindWithinPastLayoutBinding binding;
    /**
     * One list object, handed to the adapter and to typeBean.setChildItems. Reloads clear and
     * refill it in place instead of assigning a new list.
     */
    private ArrayList<RemindChildBean> mData=new ArrayList<>();
    /**
     * Screen state pushed through the view model. Each change is followed by postValue so that the
     * observer redraws.
     */
    private RemindTypeBean typeBean;
    /**
     * Header views recolored on every theme pass. initView fills it with the menu label, skin
     * button, selection count and cancel label.
     */
    private List<Object> objectViews;
    /**
     * Set by the ViewHelper callback in initBottomView and read when a NotificationSync event
     * arrives.
     */
    private QBadgeView qBadgeView;
    /**
     * Theme name passed to ThemeUntil.getThemeStr whenever the value stored under
     * KeyUtil.Remind_Within_Past_Theme is not usable.
     */
    private String defaultTheme="theme8";
    
    /**
     * Tab code set by the Go* events, from GoComm as 0 through GoFourQuadrants as 6. The observer
     * recolors the status bar only while this is 1.
     */
    private int ShowParentFragment=0;
    /**
     * Mirrors onHiddenChanged. onResume, the observer's status-bar step and several event handlers
     * skip their work while this is true.
     */
    private boolean isHidden=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so onMessageEvent receives events
        // only while the view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // 使用DataBinding加载布局
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_remind_within_past_layout, container, false);
        // 设置点击事件
        binding.setRemindPast(this);

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView needs the binding from onCreateView and getViewLifecycleOwner, and both are
        // available from this point.
        initView();
    }


    private void initView() {
        // Starts at 1, so the first observer pass can set the status bar before any Go* event
        // changes the code.
        ShowParentFragment=1;
        // Adds the bottom bar. Its callback stores the badge view that NotificationSync later
        // updates.
        initBottomView();
        if(objectViews==null){
            objectViews=new ArrayList<>();
        }
        // The order of these views does not matter, because the observer branches on each entry's
        // type and id.
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);

        if(typeBean==null){
            typeBean=new RemindTypeBean();
        }
        // Batch mode starts off on every fresh view, so the selection bar is hidden and the list
        // margin is 50dp.
        typeBean.setBath(false);
        RemindViewModel model = new RemindViewModel();
        ThemeBean themeStr;
        // Theme choice has three cases. If Util.isLocal holds for the stored string, or the JSON
        // does not parse to a bean, defaultTheme is used. Otherwise the stored ThemeBean goes
        // through ThemeUntil.getTheme. The same choice is repeated in the observer and in
        // ShowOnPauseStatusBarColor.
        if(Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_Past_Theme))){
            themeStr= ThemeUntil.getThemeStr(getActivity(),defaultTheme);
        }else{
            ThemeBean bean = JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_Past_Theme), ThemeBean.class);
            if(bean==null){
                themeStr= ThemeUntil.getThemeStr(getActivity(),defaultTheme);
            }else{
                themeStr=ThemeUntil.getTheme(getActivity(),bean);
            }
        }
        typeBean.setTheme(themeStr);
        new SimpleDateFormat("yyyy-MM-dd");
        boolean showUnLogin=false;
        // The login banner shows only when the user is not logged in and the banner has not been
        // hidden app-wide through tvStausDelete.
        if(!Util.isLogin()&&!BaseApplication.getInstance().getHiddenUnLogin()){
            showUnLogin=true;
        }
        typeBean.setShowUnLogin(showUnLogin);
        typeBean.setChildItems(mData);
        // setValue runs before observe, so the observer receives this value once the view
        // lifecycle starts, and the first redraw uses it.
        model.getRemind().setValue(typeBean);
        binding.setViewModel(model);
        // The observer is tied to the view lifecycle, so it stops with the view. Every postValue
        // of typeBean reruns the full redraw below.
        binding.getViewModel().getRemind().observe(getViewLifecycleOwner(), new Observer<RemindTypeBean>() {
            @Override
            public void onChanged(RemindTypeBean remindType) {
                // Night mode ignores the saved theme. It uses fixed color resources, black text
                // and untinted icons.
                boolean isNight = SPUtil.getBoolean(KeyUtil.isNight);
                ThemeBean Theme = null;
                if(isNight){
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                    for(Object object:objectViews){
                        if(object instanceof TextView){
                            TextView textView = (TextView) object;
                            if(textView.getId()==R.id.tvNoteMenu){
                                // The menu icon needs explicit bounds, because
                                // setCompoundDrawables, unlike the WithIntrinsicBounds variant,
                                // draws nothing without them.
                                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                if(drawable!=null){
                                    drawable.setColorFilter(null);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                            textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                        }else if(object instanceof ImageView){
                            ImageView imageView = (ImageView) object;
                            imageView.setColorFilter(null);
                        }else if(object instanceof ImageButton){
                            ImageView imageView = (ImageView) object;
                            imageView.setColorFilter(null);
                        }
                    }
                }else{
                    // Day mode resolves the theme again from preferences, with the same fallback
                    // to defaultTheme as in initView.
                    if(Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_Past_Theme))){
                        Theme= ThemeUntil.getThemeStr(getActivity(),defaultTheme);
                    }else{
                        ThemeBean theme = JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_Past_Theme), ThemeBean.class);
                        if(theme==null){
                            Theme= ThemeUntil.getThemeStr(getActivity(),defaultTheme);
                        }else{
                            Theme=ThemeUntil.getTheme(getActivity(),theme);
                        }
                    }
                    // A custom theme set to "on" tints header text and icons black when
                    // custom_style is "black", and white for any other style. SRC_IN makes the
                    // menu icon take the flat tint color.
                    if(!Util.isLocal(Theme.getCustom_theme())&&Theme.getCustom_theme().equals("on")){
                        for(Object object:objectViews){
                            if(!Util.isLocal(Theme.getCustom_style())&&Theme.getCustom_style().equals("black")){
                                if(object instanceof TextView){
                                    TextView textView = (TextView) object;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    if(textView.getId()==R.id.tvNoteMenu){
                                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        if(drawable!=null){
                                            drawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable, null, null, null);
                                        }
                                    }
                                }else if(object instanceof ImageView){
                                    ImageView imageView = (ImageView) object;
                                    imageView.setColorFilter(getActivity().getResources().getColor(R.color.black));
                                }
                            }else{
                                if(object instanceof TextView){
                                    TextView textView = (TextView) object;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    if(textView.getId()==R.id.tvNoteMenu){
                                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        if(drawable!=null){

                                            drawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable, null, null, null);
                                        }
                                    }
                                }else if(object instanceof ImageView){
                                    ImageView imageView = (ImageView) object;
                                    imageView.setColorFilter(getActivity().getResources().getColor(R.color.white));
                                }
                            }
                        }
                        // Title and content colors arrive as strings for Color.parseColor, which
                        // throws IllegalArgumentException on a value it cannot parse.
                        binding.rlMainLayout.setBackgroundColor(Color.parseColor(Theme.getTitlecolor()));
                        binding.clRootLayout.setBackgroundColor(Color.parseColor(Theme.getContentcolor()));
                    }else{
                        binding.rlMainLayout.setBackgroundColor(Color.parseColor(Theme.getTitlecolor()));
                        binding.clRootLayout.setBackgroundColor(Color.parseColor(Theme.getContentcolor()));
                        for(Object object:objectViews){
                            if(object instanceof TextView){
                                TextView textView = (TextView) object;
                                if(textView.getId()==R.id.tvNoteMenu){
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                    if(drawable!=null){
                                        drawable.setColorFilter(null);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        textView.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }
                                textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                            }else if(object instanceof ImageView){
                                ImageView imageView = (ImageView) object;
                                imageView.setColorFilter(null);
                            }else if(object instanceof ImageButton){
                                ImageView imageView = (ImageView) object;
                                imageView.setColorFilter(null);
                            }
                        }
                    }
                }
                // Every redraw broadcasts RemindLong with the current batch flag, so other
                // subscribers can follow batch mode.
                Event event=new Event();
                event.setWhat("RemindLong");
                event.setBooleanData(typeBean.isBath());
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                // The status bar is themed only while this fragment is visible and the tab code is
                // 1.
                if(!isHidden&&ShowParentFragment==1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getActivity().getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                        window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), Theme)));
                        window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), Theme));

                    }
                }

                // Bottom margin of the list is 70dp in batch mode, to leave room for the selection
                // bar, and 50dp otherwise.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
                if(typeBean.isBath()){
                    layoutParams.setMargins(0,0,0, Util.dp2px(getActivity(),70));
                }else{
                    layoutParams.setMargins(0,0,0,Util.dp2px(getActivity(),50));
                }
                binding.refreshLayout.setLayoutParams(layoutParams);
                // The selection bar and the login banner follow typeBean flags, so showing or
                // hiding them only takes a flag change plus postValue.
                binding.llMoreChose.setVisibility(typeBean.isBath()? View.VISIBLE:View.GONE);
                binding.rlUnLogin.setVisibility(typeBean.isShowUnLogin() ? View.VISIBLE:View.GONE);
                if(typeBean.isShowUnLogin()){
                    // The text is set first only so that it can be read back as a plain String for
                    // the span builder.
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    String string = binding.tvStatus.getText().toString();

                    // 使用SpannableString设置部分文本为蓝色可点击
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append(string);
                    // Only the last two characters are clickable. The 18-character prompt gives a
                    // span from index 16 to 18, so the characters at 16 and 17 open LoginActivity.
                    // If the prompt text changes, the link still covers its final two characters.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            LoginActivity.gotoActivity(getActivity());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));
                            ds.setUnderlineText(false);  //去下划线
                        }
                    }, string.length() - 2, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(spannableString);
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());  //只有加了这句才能使SpannableString里的点击事件有效
                    binding.tvStatus.setHighlightColor(Color.TRANSPARENT);   //防止点击后的背景高亮问题
                }

            }
        });

        // Initial load of every reminder child row. It repeats SyncData's steps but runs before
        // the adapter exists, which SyncData requires.
        List<RemindChildBean> list = RemindChildUntils.getInstance().selectAll();
        if(!mData.isEmpty()){
            mData.clear();
        }
        mData.addAll(list);
        // mData is handed to the adapter here. Later reloads refill this same list object rather
        // than passing a new one.
        adapter = new TodayRemindAdapter(getActivity(), mData,typeBean.getTheme());
        binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvNotes.setAdapter(adapter);
        adapter.setOnItemClickListener(new TodayRemindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RemindChildBean remindData) {

            }

            // A long press highlights the row and opens the item menu.
            @Override
            public void onLongClick(RemindChildBean childBean, View itemView) {
                ShowRecycleMenu(childBean,itemView);
            }

            @Override
            public void onDelete(RemindChildBean childBean) {
                // Once the delete dialog closes, the callback reloads the list.
                showDeleteDialog(childBean, new CommonDialogCallBack() {
                    @Override
                    public void onConfirm() {
                        SyncData();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onBath(List<String> selects) {
                binding.tvChoseNum.setText("已选择"+selects.size()+"项");
            }

            @Override
            public void onRefresh() {

            }
        });

        // Pull-to-refresh reloads from the local store only, and SyncData ends the refresh
        // animation.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SyncData();
            }
        });
    }

    /**
     * Replaces the contents of mData with selectAll, redraws the adapter, and ends a running
     * pull-to-refresh with success. It uses adapter and binding, so it cannot run before initView
     * has set them.
     */
    private void SyncData(){
        List<RemindChildBean> list = RemindChildUntils.getInstance().selectAll();
        if(!mData.isEmpty()){
            mData.clear();
        }
        mData.addAll(list);
        adapter.notifyDataSetChanged();
        // Only a running refresh is finished, since SyncData is also called from resume, unhide
        // and deletes.
        if(binding.refreshLayout.isRefreshing()){
            binding.refreshLayout.finishRefresh(true);
        }
    }


    /**
     * 底部游动按钮
     */
    private void initBottomView() {
        // Attaches the bottom bar with the label 提醒 and the mask view. The callback hands back the
        // badge view.
        ViewHelper.addMainBottomView(getActivity(), binding.vMask, binding.llBottmlayout, "提醒", new ViewHelper.addMainModelViewCallBack() {
            @Override
            public void getQBadgeView(QBadgeView t) {
                qBadgeView = t;
            }
        });
    }

    /**
     * 当Fragment被销毁时调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is null if onCreateView never ran. Otherwise the bottom bar added in
        // initBottomView is removed here.
        if(binding!=null){
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recorded for onResume, the observer and the event handlers, which skip reload and
        // status-bar work while the fragment is hidden.
        isHidden=hidden;
        if(!isHidden){
            // When the fragment becomes visible again, the list reloads and the status bar is
            // restyled with showTop true.
            SyncData();
            ShowOnPauseStatusBarColor(!isHidden);
        }
    }

    /**
     * Resolves the saved theme, falling back to defaultTheme, and applies its status-bar color and
     * text flags. With showTop true, the system UI flags are then replaced by
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR alone. With false, the theme's flags are set again.
     */
    public void ShowOnPauseStatusBarColor(boolean showTop){
        ThemeBean Theme;
        if(Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_Past_Theme))){
            Theme= ThemeUntil.getThemeStr(getActivity(),defaultTheme);
        }else{
            ThemeBean theme = JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_Past_Theme), ThemeBean.class);
            if(theme==null){
                Theme= ThemeUntil.getThemeStr(getActivity(),defaultTheme);
            }else{
                Theme=ThemeUntil.getTheme(getActivity(),theme);
            }
        }
        // setStatusBarColor exists from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
        // for the window to draw that color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), Theme)));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), Theme));
            if(showTop){
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else{
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), Theme));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the reload, and onHiddenChanged reloads when it is shown again.
        if(!isHidden) {
            SyncData();
        }
    }

    /**
     * Reached through binding.setRemindPast, so the layout routes header and bar clicks here by
     * view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibSkin:
                // The skin picker opens with the current theme. A pick is resolved by
                // ThemeUntil.getTheme and saved as JSON under the same key the theme loaders read.
                // It is also stored on typeBean and posted to trigger a redraw.
                SkinDialog skinDialog = new SkinDialog(getActivity(), typeBean.getTheme());
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean custom_bg_on, String Skin_color, long colorLong, String style) {
                        ThemeBean theme1 = new ThemeBean();
                        theme1.setTheme(Skin_color);
                        theme1.setCustom_style(style);
                        // The "on" and "off" strings match the "on" check in the observer.
                        theme1.setCustom_theme(custom_bg_on?"on":"off");
                        theme1.setCustom_bg_color(colorLong);
                        ThemeBean theme = ThemeUntil.getTheme(getActivity(), theme1);
                        SPUtil.putString(KeyUtil.Remind_Within_Past_Theme, JSONObject.toJSONString(theme));
                        typeBean.setTheme(theme);
                        binding.getViewModel().getRemind().postValue(typeBean);
                    }
                });
                WindowManager.LayoutParams attributes = skinDialog.getWindow().getAttributes();
                // Places the dialog at the bottom, full width, with a height that wraps its
                // content.
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                skinDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(attributes);

                skinDialog.show();
                break;

            // Both cancel buttons leave batch mode in the adapter and in typeBean. This hides the
            // selection bar and restores the 50dp margin.
            case R.id.tvLongChoseCancel:
            case R.id.tvCancl:
                adapter.setBath(false);
                adapter.notifyDataSetChanged();
                typeBean.setBath(false);
                binding.getViewModel().getRemind().postValue(typeBean);
                break;




            // Menu positions 0 to 4 follow this add order, and the callback below uses the
            // position as an index into this list.
            case R.id.tvChangeRemindType:
                List<MenuItemBean> menus=new ArrayList<>();
                menus.add(new MenuItemBean("全部提醒", R.mipmap.tx_tx));
                menus.add(new MenuItemBean("今日", R.mipmap.tx_jr));
                menus.add(new MenuItemBean("过去", R.mipmap.tx_gq));
                menus.add(new MenuItemBean("未来7天", R.mipmap.tx_wl));
                menus.add(new MenuItemBean("提醒我的", R.mipmap.tx_zp));
               // "过去" is passed as the current entry. The chosen label is broadcast as
               // "RemindChangeChangeType"; position 2 posts nothing.
               DialogUtil.ShowCommTypeMenu(getActivity(), binding.rlMainLayout, menus,"过去", new DialogUtil.CallBack() {
                   @Override
                   public void onSelectPosition(int position) {
                       if(position==2){
                           return;
                       }

                       Event event=new Event();
                       event.setWhat("RemindChangeChangeType");
                       event.setData(menus.get(position).getContent());
                       org.greenrobot.eventbus.EventBus.getDefault().post(event);

                   }

                   @Override
                   public void onDissMiss() {

                   }
               });
                break;
            // The menu label only broadcasts ShowAccount for other subscribers.
            case R.id.tvNoteMenu:
                Event postEvent = new Event();
                postEvent.setWhat("ShowAccount");
                org.greenrobot.eventbus.EventBus.getDefault().post(postEvent);
                break;
            case R.id.tvStausDelete:
                // Hides the banner app-wide, then broadcasts UnLoginStatusChange. This fragment
                // receives it too and recomputes showUnLogin, which is now false.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event = new Event();
                event.setWhat("UnLoginStatusChange");
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                break;

        }
    }

    /**
     * Delivered on the main thread. Each what string is tested in turn, and since all the literals
     * differ, at most one branch matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        // RemindParentShow restyles the status bar with the theme's text flags, but only while
        // this fragment is visible.
        if (event.getWhat().equals("RemindParentShow")) {
            if(!isHidden){
                ShowOnPauseStatusBarColor(false);
            }
        }
        // CancelSerach turns batch mode off in typeBean, only for the visible fragment.
        if (event.getWhat().equals("CancelSerach")&&!isHidden) {

            typeBean.setBath(false);
            binding.getViewModel().getRemind().postValue(typeBean);
        }

        // The Go* events record the active tab code used by the observer's status-bar check.
        if (event.getWhat().equals("GoComm")) {

            ShowParentFragment=0;
        }

        if (event.getWhat().equals("GoToDo")) {
            ShowParentFragment=1;
        }
        if (event.getWhat().equals("GoRemind")) {
            ShowParentFragment=2;
        }
        if (event.getWhat().equals("GoTimeLine")) {
            ShowParentFragment=3;
        }
        if (event.getWhat().equals("GoAccount")) {
            ShowParentFragment=4;
        }
        if (event.getWhat().equals("GoCalendar")) {
            ShowParentFragment=5;
        }
        if (event.getWhat().equals("GoFourQuadrants")) {
            ShowParentFragment=6;
        }
        // LoginOut and UnLoginStatusChange both recompute the banner flag from the login state and
        // the app-wide hidden flag, then post it.
        if (event.getWhat().equals("LoginOut")) {
            boolean showUnLogin=false;
            if(!Util.isLogin()&&!BaseApplication.getInstance().getHiddenUnLogin()){
                showUnLogin=true;
            }
            typeBean.setShowUnLogin(showUnLogin);
            binding.getViewModel().getRemind().postValue(typeBean);
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            boolean showUnLogin=false;
            if(!Util.isLogin()&&!BaseApplication.getInstance().getHiddenUnLogin()){
                showUnLogin=true;
            }
            typeBean.setShowUnLogin(showUnLogin);
            binding.getViewModel().getRemind().postValue(typeBean);
        }
        if (event.getWhat().equals("NotificationSync")) {
            // Zero unread notifications hide the badge. Otherwise the badge shows the unread
            // count.
            int size = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(size==0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }
        if (event.getWhat().equals("ChangeFolder")) {
            // The menu label shows the selected folder's name, or 全部 when Util.isLocal holds for
            // the stored id or no folder matches it.
            if(Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))){
                binding.tvNoteMenu.setText("全部");
            }else{
                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
                if(folderBean==null){
                    binding.tvNoteMenu.setText("全部");
                }else  {
                    binding.tvNoteMenu.setText(folderBean.getFolder_name());
                }
            }

        }
    }
    /**
     * Highlights the long-pressed row and shows a bottom menu with copy, edit, delete and batch
     * delete. The switch below matches on label text, so the labels here and in its cases must
     * stay identical.
     */
    private void ShowRecycleMenu(RemindChildBean childBean, View itemView) {
        itemView.setBackgroundResource(R.drawable.line_click_long);

        List<MenuItemBean> data=new ArrayList<>();
        data.add(new MenuItemBean("复制内容", R.mipmap.tx_fz, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        data.add(new MenuItemBean("编辑", R.mipmap.tx_bj, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        data.add(new MenuItemBean("删除", R.mipmap.tx_sc, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        data.add(new MenuItemBean("批量操作：删除", R.mipmap.tx_pl, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        // A one-element array, so the anonymous callbacks can set it. It records that delete was
        // chosen, which leaves resetting the highlight to the delete confirm path.
        final boolean[] isDelete = {false};
        DialogUtil.ShowCustomMenuBottomDialog(getActivity(), data, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean data) {

                switch (data.getContent()) {
                    case "复制内容":
                        // The content goes through StringUtils.getCopyContent before it reaches
                        // the clipboard.
                        String copyContent = StringUtils.getCopyContent(childBean.getContent());
                        ClipboardUtil.copyToClipboard(getActivity(), copyContent);
                        ToastUtil.show("已复制到剪切板！");
                        break;

                    case "编辑":
                        // Editing is refused while a remind refresh is running or while the note
                        // is present in LoadNoteShowUtil.
                        if(BaseApplication.getInstance().getRemindRefresh()||LoadNoteShowUtil.isexist(childBean.getNote_id())){
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                            return;
                        }
                        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(childBean.getNote_id());
                        // Editing is allowed when Util.isLocal holds for the team id and privacy
                        // is not "on", or when the user is logged in. Otherwise a login dialog
                        // opens. Content with word images also needs Util.getpermission and an
                        // activity that is not finishing.
                        if((Util.isLocal(remindBean.getTeam_id())&&!"on".equals(remindBean.getPrivacy()))||Util.isLogin()){
                            List<String> wordImageList = new ArrayList<>(StringUtils.getWordImageList(childBean.getContent()));
                            if(!wordImageList.isEmpty()){
                                if (Util.getpermission(getActivity()) && !getActivity().isFinishing()) {
                                    ChangeRemindActivity.gotoActivity(getActivity(), childBean.getChunk_id(), 2);
                                }

                            }else{
                                ChangeRemindActivity.gotoActivity(getActivity(), childBean.getChunk_id(), 2);
                            }

                        }else{
                            Util.showLoginDialog(getActivity(),"请先登录");
                        }
                        break;
                    case "删除":
                        // Set before the dialog opens, so the menu's onDismiss leaves the
                        // highlight in place until the delete dialog decides.
                        isDelete[0] =true;
                        showDeleteDialog(childBean, new CommonDialogCallBack() {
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
                    case "批量操作：删除":
                        // Enters batch mode with this row preselected. The post shows the
                        // selection bar and moves the list margin to 70dp.
                        adapter.setBath(true);
                        adapter.getSelects().add(childBean.getChunk_id());
                        adapter.notifyDataSetChanged();
                        typeBean.setBath(true);
                        binding.getViewModel().getRemind().postValue(typeBean);
                        break;
                }
            }

            @Override
            public void onDismiss() {
                // Any choice other than delete resets the row highlight when the menu closes.
                if (!isDelete[0]) {
                    itemView.setBackgroundResource(R.drawable.line_click_gray);
                }
            }
        });
    }


    /**
     * Confirm copies the entry to the recycle store, removes or marks it, then reloads.
     * callBack.onConfirm runs from the dismiss listener, so it fires whenever the dialog closes
     * through either button.
     */
    public void showDeleteDialog(RemindChildBean childBean, CommonDialogCallBack callBack) {
        final CustomDialog mdialog = new CustomDialog(getActivity());
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        // Back presses and outside taps do not close the dialog; only its two buttons do.
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认删除事件
                if(!Util.isVip()){
                    if(Util.isLocal(childBean.getServer_id())){
                        RecycleNoteUntils.getInstance().insertRemindBlock(childBean);
                        RemindChildUntils.getInstance().delete(childBean);
                    }else{
                        RecycleNoteUntils.getInstance().insertRemindBlock(childBean);
                        childBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                        RemindChildUntils.getInstance().insert(childBean);
                    }

                    SyncData();
                }else{
                    // VIP with a server id: the server delete runs first. On success the local row
                    // is deleted. On failure the row is marked with delete_at, as in the non-VIP
                    // path. Without a server id, the row is deleted locally.
                    if(childBean.getServer_id()!=null&&!TextUtils.isEmpty(childBean.getServer_id())){
                        HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().RemindBlockDelete(childBean.getChunk_id()), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String result) {
                                RecycleNoteUntils.getInstance().insertRemindBlock(childBean);
                                RemindChildUntils.getInstance().delete(childBean);
                                SyncData();
                            }


                            @Override
                            public void onFailed(String result) {
                                RecycleNoteUntils.getInstance().insertRemindBlock(childBean);
                                childBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                RemindChildUntils.getInstance().insert(childBean);
                                SyncData();
                            }
                        });
                    }else{
                        RecycleNoteUntils.getInstance().insertRemindBlock(childBean);
                        RemindChildUntils.getInstance().delete(childBean);
                        SyncData();
                    }
                }

                // Dismissing here triggers the dismiss listener and so callBack.onConfirm. On the
                // server path this runs before the request returns, and the request callback
                // reloads the list again.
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
        mdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callBack.onConfirm();
            }
        });


        // Centers the dialog and sizes it to its content.
        WindowManager.LayoutParams attributes = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(attributes);


        mdialog.show();
    }

    @Override
    public void onDestroyView() {
        // Matches the register in onCreateView. After this no events reach the fragment, while the
        // bottom bar is removed only later, in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
