/*
 * Shows the reminder child items from the local RemindChildUntils store in a list, and styles its
 * header and the window's status bar from a theme kept in SPUtil under Remind_Within_Future_Theme.
 * All screen state lives in one RemindTypeBean held in a RemindViewModel LiveData: each handler
 * changes that bean and posts it back, and a single observer redraws colours, margins, the batch
 * bar and the login banner from it. EventBus carries tab switches, login changes and notification
 * counts into the fragment, and carries menu, account and batch-mode requests out. onCreateView
 * must run before initView, and initView creates the adapter that SyncData later refreshes.
 */
package com.solbeto.aiyanote.fragment.remind;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.solbeto.aiyanote.databinding.FragmentRemindWithinFutureLayoutBinding;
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

public class RemindWithinFutureFragment extends Fragment {
    /**
     * Set in onCreateView and used by every handler. The layout also receives this fragment as a
     * binding variable, which gives it access to the public onClick below.
     */
    private FragmentRemindWithinFutureLayoutBinding binding;
    /**
     * Header widgets that the observer recolours. It holds TextViews and ImageViews, and the
     * observer picks a colouring rule by runtime type.
     */
    private List<Object> objectViews;
    private TodayRemindAdapter adapter;
    /**
     * The same list instance is handed to the adapter and to typeBean.setChildItems. SyncData
     * clears and refills it in place, so the adapter sees new rows without being replaced.
     */
    private ArrayList<RemindChildBean> mData = new ArrayList<>();
    /**
     * The single state object behind the LiveData. Batch mode, theme, banner visibility and the
     * child items are all set here before a post re-runs the observer.
     */
    private RemindTypeBean typeBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView, so events are delivered
        // only while the view exists.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_remind_within_future_layout, container, false);
        binding.setRemindFuture(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView();
    }

    /**
     * Theme name used whenever no stored theme exists or the stored JSON does not parse into a
     * ThemeBean.
     */
    private String defaultTheme = "theme9";
    /**
     * Index of the main tab last announced by a "Go…" event, from 0 to 6. The observer restyles
     * the status bar only when it equals 1, and initView starts it at 1 so the first observer run
     * applies the bar colours.
     */
    private int ShowParentFragment = 0;
    /**
     * Mirrors the last onHiddenChanged value. It stops status-bar changes and reloads while
     * another fragment is shown in this one's place.
     */
    private boolean isHidden = false;

    /**
     * Order matters here: the bottom bar and header list first, then theme resolution, then the
     * observer, and only then the data load and adapter creation that SyncData depends on.
     */
    private void initView() {
        ShowParentFragment = 1;
        initBottomView();
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);

        if (typeBean == null) {
            typeBean = new RemindTypeBean();

        }
        // Every new view starts outside batch mode, even if the bean survived from an earlier
        // view.
        typeBean.setBath(false);
        RemindViewModel folderViewModel = new RemindViewModel();
        ThemeBean themeBean = null;
        // The theme is resolved in three steps, repeated in the observer and in
        // ShowOnPauseStatusBarColor. If Util.isLocal reports the stored string as absent, the
        // default name is used. Otherwise the string is parsed as JSON. A null parse result falls
        // back to the default, and a parsed bean goes through ThemeUntil.getTheme.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_Future_Theme))) {
            themeBean = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
        } else {
            themeBean = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_Future_Theme), ThemeBean.class);
            if (themeBean == null) {
                themeBean = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
            } else {
                themeBean = ThemeUntil.getTheme(getActivity(), themeBean);
            }
        }
        typeBean.setTheme(themeBean);
        // The login banner rule, reused for the LoginOut and UnLoginStatusChange events. A
        // logged-in user never sees it. A logged-out user sees it unless the application-wide
        // hidden flag is set. For example, logged out with the flag false gives true, and the
        // banner shows.
        boolean showUnLogin = true;
        if (Util.isLogin()) {
            showUnLogin = false;
        } else {
            showUnLogin = !BaseApplication.getInstance().getHiddenUnLogin();
        }
        typeBean.setShowUnLogin(showUnLogin);
        typeBean.setChildItems(mData);
        // setValue stores the bean at once. The observer registered next still receives it,
        // because LiveData hands the latest value to an observer when its lifecycle owner becomes
        // active.
        folderViewModel.getRemind().setValue(typeBean);
        binding.setViewModel(folderViewModel);
        //观察内容变化
        binding.getViewModel().getRemind().observe(getViewLifecycleOwner(), new Observer<RemindTypeBean>() {
            @Override
            public void onChanged(RemindTypeBean remindTypeBean) {
                ThemeBean themeBean = null;
                boolean isNight = SPUtil.getBoolean(KeyUtil.isNight);
                // In night mode the stored theme is ignored: fixed resource colours are used, and
                // all tints are cleared.
                if (isNight) {
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                    for (Object objectView : objectViews) {
                        if (objectView instanceof TextView) {
                            TextView textView = (TextView) objectView;
                            if (textView.getId() == R.id.tvNoteMenu) {
                                Drawable img_off = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                if (img_off != null) {
                                    img_off.setColorFilter(null);
                                    // setCompoundDrawables draws using the drawable's own bounds,
                                    // so the bounds must be set to its size first, or the icon
                                    // would not appear at the right size.
                                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                                    textView.setCompoundDrawables(img_off, null, null, null);
                                }
                            }
                            textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                        } else if (objectView instanceof ImageView) {
                            ((ImageView) objectView).setColorFilter(null);
                        } else if (objectView instanceof ImageButton) {
                            ImageView imageView = (ImageView) objectView;
                            imageView.setColorFilter(null);
                        }
                    }

                } else {
                    // In day mode the theme is resolved again, so a skin saved since initView
                    // takes effect here.
                    if (Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_Future_Theme))) {
                        themeBean = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
                    } else {
                        themeBean = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_Future_Theme), ThemeBean.class);
                        if (themeBean == null) {
                            themeBean = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
                        } else {
                            themeBean = ThemeUntil.getTheme(getActivity(), themeBean);
                        }
                    }


                    // Custom skin counts as off when the field is absent or anything other than
                    // "on". The widgets then get black, untinted styling, while the backgrounds
                    // below still come from the theme.
                    if (Util.isLocal(themeBean.getCustom_theme()) || !themeBean.getCustom_theme().equals("on")) {
                        //没有开启自定义皮肤
                        for (Object objectView : objectViews) {
                            if (objectView instanceof TextView) {
                                TextView textView = (TextView) objectView;
                                if (textView.getId() == R.id.tvNoteMenu) {
                                    Drawable img_off = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                    if (img_off != null) {
                                        img_off.setColorFilter(null);
                                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                                        textView.setCompoundDrawables(img_off, null, null, null);
                                    }
                                }
                                textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                            } else if (objectView instanceof ImageView) {
                                ((ImageView) objectView).setColorFilter(null);
                            } else if (objectView instanceof ImageButton) {
                                ImageView imageView = (ImageView) objectView;
                                imageView.setColorFilter(null);
                            }
                        }
                    } else {
                        //开启了自定义皮肤功能
                        for (Object objectView : objectViews) {

                            // Only a custom_style of exactly "black" gives black text and icons.
                            // Every other value, including an absent one, gives white.
                            if (!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")) {
                                //黑色文字样式
                                if (objectView instanceof TextView) {
                                    TextView textView = (TextView) objectView;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    if (textView.getId() == R.id.tvNoteMenu) {
                                        Drawable img_off = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        if (img_off != null) {
                                            // SRC_IN replaces the icon's colours with the tint and
                                            // keeps its alpha, so the shape survives while the
                                            // colour follows the text.
                                            img_off.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                                            textView.setCompoundDrawables(img_off, null, null, null);
                                        }
                                    }
                                } else if (objectView instanceof ImageView) {
                                    ((ImageView) objectView).setColorFilter(getActivity().getResources().getColor(R.color.black));
                                }
                            } else {
                                //其他样式使用白色文字
                                if (objectView instanceof TextView) {
                                    TextView textView = (TextView) objectView;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    if (textView.getId() == R.id.tvNoteMenu) {
                                        Drawable img_off = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        if (img_off != null) {
                                            img_off.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                                            textView.setCompoundDrawables(img_off, null, null, null);
                                        }
                                    }
                                } else if (objectView instanceof ImageView) {
                                    ((ImageView) objectView).setColorFilter(getActivity().getResources().getColor(R.color.white));
                                }
                            }
                        }
                    }
                    // titlecolor and contentcolor must be strings that Color.parseColor accepts,
                    // such as "#RRGGBB". Any other value throws IllegalArgumentException here.
                    binding.rlMainLayout.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
                    binding.clRootLayout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
                }
                // Broadcasts the current batch flag so that other subscribers can follow this
                // fragment's batch mode.
                Event e = new Event();
                e.setWhat("RemindLong");
                e.setBooleanData(typeBean.isBath());
                EventBus.getDefault().post(e);
                if (!isHidden) {
                    if (ShowParentFragment == 1) {
                        // setStatusBarColor exists from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        // is needed for the window to paint the bar in that colour at all.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getActivity().getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), themeBean)));//设置为和状态栏一样的颜色
                            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), themeBean));
                        }
                    }

                }
                // The list's bottom margin grows from 50dp to 70dp while batch mode is on, driven
                // by the same flag that shows llMoreChose.
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
                if (typeBean.isBath()) {
                    layoutParams1.setMargins(0, 0, 0, Util.dp2px(getActivity(), 70));
                } else {
                    layoutParams1.setMargins(0, 0, 0, Util.dp2px(getActivity(), 50));
                }
                binding.refreshLayout.setLayoutParams(layoutParams1);
                binding.llMoreChose.setVisibility(typeBean.isBath() ? View.VISIBLE : View.GONE);
                binding.rlUnLogin.setVisibility(typeBean.isShowUnLogin() ? View.VISIBLE : View.GONE);
                if (typeBean.isShowUnLogin()) {
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    String logintips = binding.tvStatus.getText().toString();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(logintips);
                    // Only the last two characters of the tip, from length − 2 to length, become
                    // the clickable login link. Tapping them opens LoginActivity. updateDrawState
                    // recolours that range and drops the default link underline.
                    spannableStringBuilder.setSpan((new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            LoginActivity.gotoActivity(getActivity());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));
                            ds.setUnderlineText(false); //去下划线
                        }

                    }), logintips.length() - 2, logintips.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(spannableStringBuilder);
                    // LinkMovementMethod is what lets the ClickableSpan receive taps. A highlight
                    // colour that is transparent removes the tap highlight behind the span.
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
                }


            }
        });

        // This does the same load as SyncData but inlines it, because SyncData calls
        // adapter.notifyDataSetChanged and the adapter does not exist yet at this point.
        List<RemindChildBean> childData = RemindChildUntils.getInstance().selectAll();
        if (!mData.isEmpty()) mData.clear();
        mData.addAll(childData);
        // The adapter receives the theme resolved above, so it works from the theme in effect when
        // the view was created.
        adapter = new TodayRemindAdapter(getActivity(), mData, typeBean.getTheme());
        binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvNotes.setAdapter(adapter);
        // Taps and the adapter's own refresh hook do nothing. Long presses, deletes and selection
        // changes are handled below.
        adapter.setOnItemClickListener(new TodayRemindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RemindChildBean childBean) {

            }

            @Override
            public void onLongClick(RemindChildBean childBean, View itemView) {
                ShowRecycleMenu(childBean, itemView);
            }

            @Override
            public void onRefresh() {
            }

            // The list is reloaded when the delete dialog closes. showDeleteDialog routes every
            // close to onConfirm.
            @Override
            public void onDelete(RemindChildBean childBean) {
                ToastUtil.show("删除");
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
                // The label shows the size of the adapter's selection list, for example 3 entries
                // gives a count of 3.
                binding.tvChoseNum.setText("已选择" + selects.size() + "项");
            }
        });
        // Pull-to-refresh only reloads from the local store. SyncData then ends the refresh
        // animation.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SyncData();

            }
        });
    }

    /**
     * Rereads every child row, replaces mData's contents in place and notifies the adapter. It
     * needs initView to have created the adapter first. The refresh layout is closed only if a
     * pull is in progress, so calls from onResume or dialogs leave it alone.
     */
    private void SyncData() {
        List<RemindChildBean> childData = RemindChildUntils.getInstance().selectAll();
        if (!mData.isEmpty()) mData.clear();
        mData.addAll(childData);
        adapter.notifyDataSetChanged();
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh(true);
        }
    }


    /**
     * Supplied by the ViewHelper callback in initBottomView. It stays null until that callback
     * runs, and the NotificationSync handler depends on it.
     */
    private QBadgeView qBadgeView;

    private void initBottomView() {
        // Builds the shared main bottom bar into llBottmlayout, using vMask and this tab's label.
        // The badge view it creates comes back through the callback.
        ViewHelper.addMainBottomView(getActivity(), binding.vMask, binding.llBottmlayout, "提醒", new ViewHelper.addMainModelViewCallBack() {
            @Override
            public void getQBadgeView(QBadgeView badgeView) {
                qBadgeView = badgeView;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ran. The bar added in
        // initBottomView is removed so it does not outlive the fragment.
        if (binding != null) {
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }


    /**
     * Fragments switched by show/hide transactions get this callback instead of onResume. That is
     * why the reload and status-bar refresh happen here when the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            //显示到前台
            SyncData();
            // Because hidden is false on this path, the argument is always true, which leaves the
            // light-status-bar flag in force.
            ShowOnPauseStatusBarColor(!hidden);
        }
    }


    /**
     * Resolves the stored theme and paints the status bar with its colour. setSystemUiVisibility
     * replaces the whole flag set, so the branch decides the final flags. For example, true leaves
     * only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and false leaves the theme's flags from
     * getBarTextColors.
     */
    public void ShowOnPauseStatusBarColor(boolean hide) {
        ThemeBean themeBean = null;
        if (Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_Future_Theme))) {
            themeBean = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
        } else {
            themeBean = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_Future_Theme), ThemeBean.class);
            if (themeBean == null) {
                themeBean = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
            } else {
                themeBean = ThemeUntil.getTheme(getActivity(), themeBean);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), themeBean)));//设置为和状态栏一样的颜色
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), themeBean));
            if (hide) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), themeBean));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume when its activity resumes. It skips the reload
        // because onHiddenChanged reloads it when shown.
        if (!isHidden) {
            SyncData();
        }
    }

    /**
     * Dispatches taps by view id. Each branch changes typeBean and posts it, or hands the request
     * to other screens through EventBus.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ibSkin: {
                // The skin dialog starts from the current theme. A choice is resolved through
                // ThemeUntil.getTheme and saved as JSON under the same key that every theme
                // resolution reads, then posted so the observer repaints at once.
                SkinDialog skinDialog = new SkinDialog(getActivity(), typeBean.getTheme());
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isCustom, String themestr, long bg_color, String customStyle) {
                        ThemeBean themeBean = new ThemeBean();
                        themeBean.setTheme(themestr);
                        themeBean.setCustom_style(customStyle);
                        themeBean.setCustom_theme(isCustom ? "on" : "off");
                        themeBean.setCustom_bg_color(bg_color);
                        ThemeBean theme = ThemeUntil.getTheme(getActivity(), themeBean);
                        SPUtil.putString(KeyUtil.Remind_Within_Future_Theme, JSONObject.toJSONString(theme));

                        typeBean.setTheme(theme);
                        binding.getViewModel().getRemind().postValue(typeBean);
                    }
                });
                // Shows the dialog as a full-width sheet anchored to the bottom of the window.
                WindowManager.LayoutParams params1 = skinDialog.getWindow().getAttributes();
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                skinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(params1);
                skinDialog.show();
            }
            break;
            case R.id.tvCancl:
            // Both cancel controls leave batch mode in the adapter and in typeBean. The post hides
            // llMoreChose, restores the 50dp margin and broadcasts RemindLong as false.
            case R.id.tvLongChoseCancel: {
                adapter.setBath(false);
                adapter.notifyDataSetChanged();
                typeBean.setBath(false);
                binding.getViewModel().getRemind().postValue(typeBean);
            }
            break;

            case R.id.tvChangeRemindType: {
                List<MenuItemBean> menus = new ArrayList<>();
                menus.add(new MenuItemBean("全部提醒", R.mipmap.tx_tx));
                menus.add(new MenuItemBean("今日", R.mipmap.tx_jr));
                menus.add(new MenuItemBean("过去", R.mipmap.tx_gq));
                menus.add(new MenuItemBean("未来7天", R.mipmap.tx_wl));
                menus.add(new MenuItemBean("提醒我的", R.mipmap.tx_zp));
                // "未来7天" is passed as the current entry, and index 3 is that same item in the list
                // above. Choosing it does nothing, and any other choice posts its label for
                // another subscriber to switch the reminder view.
                DialogUtil.ShowCommTypeMenu(getActivity(), binding.rlMainLayout, menus, "未来7天", new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        if (position == 3) return;
                        Event ec = new Event();
                        ec.setWhat("RemindChangeChangeType");
                        ec.setData(menus.get(position).getContent());
                        EventBus.getDefault().post(ec);
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
            }

            break;
            case R.id.tvNoteMenu: {
                // The account panel is opened elsewhere. This fragment only posts the request.
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
            }
            break;
            case R.id.tvStausDelete: {
                // Hides the banner for the whole application, not just this fragment. The event
                // posted next also reaches this fragment's own handler, which recomputes
                // showUnLogin and reposts.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event event = new Event();
                event.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(event);
            }
            break;
        }
    }

    /**
     * Handlers run on the main thread, so they can touch views directly. Each "what" is tested on
     * its own, so a single event can match only the branch for its own name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {

        if (event == null) return;
        if (event.getWhat().equals("RemindParentShow")) {
            if (!isHidden) {
                // Passing false restores the theme's status-bar text flags rather than the light
                // flag.
                ShowOnPauseStatusBarColor(false);
            }
        }

        if (event.getWhat().equals("CancelSerach")) {
            //取消搜索更新
            if (!isHidden) {
                // Ending a search also leaves batch mode, but only in the visible fragment.
                typeBean.setBath(false);
                binding.getViewModel().getRemind().postValue(typeBean);
            }

        }

        if (event.getWhat().equals("GoComm")) {
            // The "Go…" events record which main tab is active, from 0 to 6. Only the value 1 lets
            // the observer restyle the status bar.
            ShowParentFragment = 0;
        }

        if (event.getWhat().equals("GoToDo")) {
            ShowParentFragment = 1;
        }

        if (event.getWhat().equals("GoRemind")) {
            ShowParentFragment = 2;
        }

        if (event.getWhat().equals("GoTimeLine")) {
            ShowParentFragment = 3;
        }

        if (event.getWhat().equals("GoAccount")) {
            ShowParentFragment = 4;
        }
        if (event.getWhat().equals("GoCalendar")) {
            ShowParentFragment = 5;
        }

        if (event.getWhat().equals("GoFourQuadrants")) {
            ShowParentFragment = 6;
        }
        if (event.getWhat().equals("LoginOut")) {
            // Same banner rule as initView, re-evaluated after a logout so the banner can
            // reappear.
            boolean showUnLogin = true;
            if (Util.isLogin()) {
                showUnLogin = false;
            } else {
                showUnLogin = !BaseApplication.getInstance().getHiddenUnLogin();
            }
            typeBean.setShowUnLogin(showUnLogin);
            binding.getViewModel().getRemind().postValue(typeBean);

        }

        if (event.getWhat().equals("UnLoginStatusChange")) {
            boolean showUnLogin = true;
            if (Util.isLogin()) {
                showUnLogin = false;
            } else {
                showUnLogin = !BaseApplication.getInstance().getHiddenUnLogin();
            }
            typeBean.setShowUnLogin(showUnLogin);
            binding.getViewModel().getRemind().postValue(typeBean);
        }

        if (event.getWhat().equals("NotificationSync")) {
            // Counts unread notifications, hides the badge at zero and otherwise shows the count.
            // qBadgeView must already have been set by the bottom bar callback.
            int number = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(number == 0);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }

        if (event.getWhat().equals("ChangeFolder")) {
            // The menu label shows the selected folder's name. It falls back to the fixed "all"
            // label when no folder id is stored or when no folder with that id exists.
            if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                binding.tvNoteMenu.setText("全部");
            } else {
                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
                if (folderBean == null) {
                    binding.tvNoteMenu.setText("全部");
                } else {
                    binding.tvNoteMenu.setText(folderBean.getFolder_name());
                }
            }
        }
    }


    /**
     * Highlights the pressed row and opens a four-entry bottom menu for it. isdelete is a
     * one-element array because the anonymous callback cannot assign a captured local. onDismiss
     * restores the row background unless delete was chosen, since the delete dialog restores it
     * itself.
     */
    private void ShowRecycleMenu(RemindChildBean childBean, View itemView) {
        itemView.setBackgroundResource(R.drawable.line_click_long);
        List<MenuItemBean> menuItemBeans = new ArrayList<>();
        menuItemBeans.add(new MenuItemBean("复制内容", R.mipmap.tx_fz, 19));
        menuItemBeans.add(new MenuItemBean("编辑", R.mipmap.tx_bj, 19));
        menuItemBeans.add(new MenuItemBean("删除", R.mipmap.tx_sc, 19));
        menuItemBeans.add(new MenuItemBean("批量操作：删除", R.mipmap.tx_pl, 19));
        final boolean[] isdelete = {false};
        DialogUtil.ShowCustomMenuBottomDialog(getActivity(), menuItemBeans, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {
                // The switch matches the displayed labels, so each case string must equal the
                // label added above exactly.
                switch (menuItemBean.getContent()) {
                    case "复制内容":
                        String copyContent = StringUtils.getCopyContent(childBean.getContent());
                        ClipboardUtil.copyToClipboard(getActivity(), copyContent);
                        ToastUtil.show("已复制到剪切板！");
                        break;
                    case "编辑": {
                        // Editing is refused while a reminder sync is running or while this note
                        // is still loading, to avoid changing data that is being written.
                        if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(childBean.getNote_id())) {
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                            return;
                        }
                        RemindBean note = RemindUntils.getInstance().selectNoteId(childBean.getNote_id());
                        // A note that belongs to a team or has privacy set to "on" can only be
                        // edited after logging in.
                        if ((!Util.isLocal(note.getTeam_id()) || "on".equals(note.getPrivacy())) && !Util.isLogin()) {
                            Util.showLoginDialog(getActivity(), "请先登录");
                            return;
                        }
                        //检测到图片 等权限
                        List<String> strings = StringUtils.getWordImageList(childBean.getContent());
                        List<String> images = new ArrayList<>(strings);
                        if (!images.isEmpty()) {

                            if (Util.getpermission(getActivity())) {
                                if (!getActivity().isFinishing()) {
                                    ChangeRemindActivity.gotoActivity(getActivity(), childBean.getChunk_id(), 2);
                                }

                            }
                        } else {
                            ChangeRemindActivity.gotoActivity(getActivity(), childBean.getChunk_id(), 2);
                        }
                    }
                    break;
                    case "删除": {
                        // The flag is set before the dialog opens, so the menu's onDismiss leaves
                        // the highlight for the dialog to clear.
                        isdelete[0] = true;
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
                    }
                    break;

                    case "批量操作：删除": {
                        // Turns on batch mode with the pressed row already selected by its chunk
                        // id. The post then shows the batch bar and broadcasts RemindLong as true.
                        adapter.setBath(true);
                        adapter.getSelects().add(childBean.getChunk_id());
                        adapter.notifyDataSetChanged();
                        typeBean.setBath(true);
                        binding.getViewModel().getRemind().postValue(typeBean);
                    }
                    break;


                }
            }

            @Override
            public void onDismiss() {
                if (!isdelete[0])
                    itemView.setBackgroundResource(R.drawable.line_click_gray);
            }
        });
    }

    /**
     * Shows a non-cancelable confirm dialog and performs the deletion when confirmed. The dismiss
     * listener is the only path back to the caller, and it calls onConfirm whichever button closed
     * the dialog.
     */
    public void showDeleteDialog(RemindChildBean childBean, CommonDialogCallBack commonDialogCallBack) {
        CustomDialog mdialog = new CustomDialog(getActivity());
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");

        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");

        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The non-VIP path works only on the local store. A row with no server id is
                // copied to the recycle table and removed. A row with a server id is copied and
                // then written back with delete_at set to now, instead of being removed.
                if (!Util.isVip()) {
                    if (Util.isLocal(childBean.getServer_id())) {
                        RecycleNoteUntils.getInstance().insertRemindBlock(childBean);
                        RemindChildUntils.getInstance().delete(childBean);
                    } else {
                        //服务器数据只是删除
                        RecycleNoteUntils.getInstance().insertRemindBlock(childBean);
                        childBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                        RemindChildUntils.getInstance().insert(childBean);
                    }
                    SyncData();
                } else {
                    // A VIP row with a server id is deleted on the server by chunk id. On success
                    // it is removed locally. On failure it gets the same delete_at marking as the
                    // non-VIP path. A row without a server id is simply moved to the recycle
                    // table.
                    if (childBean.getServer_id() != null && !TextUtils.isEmpty(childBean.getServer_id())) {
                        HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().RemindBlockDelete(childBean.getChunk_id()), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String data) {
                                RecycleNoteUntils.getInstance().insertRemindBlock(childBean);
                                RemindChildUntils.getInstance().delete(childBean);
                                SyncData();
                            }

                            @Override
                            public void onFailed(String err) {
                                RecycleNoteUntils.getInstance().insertRemindBlock(childBean);
                                childBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                RemindChildUntils.getInstance().insert(childBean);
                                SyncData();
                            }
                        });
                    } else {
                        RecycleNoteUntils.getInstance().insertRemindBlock(childBean);
                        RemindChildUntils.getInstance().delete(childBean);
                        SyncData();
                    }

                }

                // The dialog is dismissed right after the delete starts, without waiting for the
                // server reply, so SyncData may run again when the request finishes.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only dismisses, but the dismiss listener below still fires.
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                commonDialogCallBack.onConfirm();
            }
        });
        // Centres the dialog and sizes it to its content.
        WindowManager.LayoutParams params1 = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params1);
        mdialog.show();
    }

    @Override
    public void onDestroyView() {
        // Unregistering in onDestroyView rather than onDestroy stops events from reaching handlers
        // that use binding after the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
