package com.solbeto.aiyanote.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.solbeto.aiyanote.adapter.TodoWithinFutureDetailedAdapter;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.ToDoTypeBean;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinFutureLayoutBinding;
import com.solbeto.aiyanote.greendao.FolderBeanUntils;
import com.solbeto.aiyanote.greendao.NotificationUntils;
import com.solbeto.aiyanote.greendao.RecycleNoteUntils;
import com.solbeto.aiyanote.greendao.StandByChildUntils;
import com.solbeto.aiyanote.greendao.StandByUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SyncNoteUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToDoThemeSyncUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.SkinDialog;
import com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.request.PostRequest;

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

public class ToDoWithinFutureFragment extends Fragment {

    /**
     * The public no-argument constructor is what the fragment framework calls when it recreates
     * this fragment.
     */
    public ToDoWithinFutureFragment() {
    }

    private FragmentTodoWithinFutureLayoutBinding binding;
    private ToDoWithToDayViewModel toDoWithToDayViewModel;
    /**
     * The single state object the observer renders: the theme, the batch flag, the login-banner
     * flag and the item list. After onCreateView the LiveData only ever receives this same
     * instance, edited in place and posted again.
     */
    private ToDoTypeBean toDoTypeBean;
    private ArrayList<ToDoBean> childBeans = new ArrayList<>();
    /**
     * The current batch selection. Each onBathListener callback from the adapter replaces its
     * whole contents. The delete and give-up paths index into it one step at a time, and both
     * buttons refuse to start while it is empty.
     */
    private List<StandBysChildBean> BathChoseBeans = new ArrayList<>();

    /**
     * Header views that the observer recolors for the theme. A TextView gets a text color, and
     * tvNoteMenu also gets its left icon re-tinted. An ImageView gets a color filter.
     */
    private List<Object> objectViews;
    private int SucceeNum = 0;
    /**
     * Mirrors onHiddenChanged. When true, the status-bar painting, resume reloads and the
     * ParentShow and CancelSerach handlers are skipped, so a hidden fragment leaves the shared
     * window and batch state alone.
     */
    private boolean isHidden = false;
    private TodoWithinFutureDetailedAdapter adapter;
    /**
     * Set from navigation events: 0 after GoComm, 1 after GoToDo, 2 after GoRemind, 3 after
     * GoTimeLine, 4 after GoAccount. Only 1 lets the observer paint the status bar.
     */
    private int ShowParentFragment = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_within_future_layout, container, false);
        // Starts at 1 so that the first observer pass after the view is created may paint the
        // status bar.
        ShowParentFragment = 1;
        // The bean survives view recreation because it is a field, but batch mode is always
        // switched off for a new view.
        if (toDoTypeBean == null) {
            toDoTypeBean = new ToDoTypeBean();
        }
        toDoTypeBean.setBath(false);

        ThemeBean themebean ;
        // Theme resolution is repeated in several places in this class. When Util.isLocal holds
        // for the stored theme string, or that string does not parse into a ThemeBean, the
        // built-in "theme9" is used; otherwise ThemeUntil.getTheme expands the stored bean.
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Future_Theme))) {
            themebean = ThemeUntil.getThemeStr(getActivity(), "theme9");
        } else {
            ThemeBean tempbean = JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Future_Theme), ThemeBean.class);
            if (tempbean == null) {
                themebean = ThemeUntil.getThemeStr(getActivity(), "theme9");
            } else {
                themebean = ThemeUntil.getTheme(getActivity(), tempbean);
            }
        }
        toDoTypeBean.setTheme(themebean);
        // Builds tomorrow's date as yyyy-MM-dd, and the store query is keyed on it. Calendar.add
        // rolls over months and years, so the last day of a month yields the first day of the
        // next.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        String nextday = simpleDateFormat.format(calendar.getTime());

        // Despite its name, islogin is true when the login banner should show. That is the case
        // only when Util.isLogin is false and the banner has not been dismissed through the
        // BaseApplication hidden flag that tvStausDelete sets.
        boolean islogin = false;
        if (Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin()) {
            islogin = false;
        } else {
            islogin = true;
        }
        toDoTypeBean.setShowUnLogin(islogin);

        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }
        // The list is cleared before the reload so that a recreated view does not append the items
        // a second time.
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        childBeans.addAll(StandByChildUntils.getInstance().getFutureBeans(nextday));
        toDoTypeBean.setChildItems(childBeans);
        // The ViewModel is created with new rather than obtained from a provider, so it lives only
        // as long as this view and is rebuilt on every onCreateView.
        toDoWithToDayViewModel = new ToDoWithToDayViewModel();
        // setValue is used here because this runs on the main thread during view creation; later
        // updates use postValue from callbacks.
        toDoWithToDayViewModel.getToDo().setValue(toDoTypeBean);

        binding.setFutureToDo(this);
        binding.setToDayViewMode(toDoWithToDayViewModel);

        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        // These four views are appended on every onCreateView without clearing the list first.
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);

        // The badge on tvAccount shows the unread notification count. setExactMode(false) lets the
        // library abbreviate large counts instead of printing them in full.
        qBadgeView = new QBadgeView(getActivity());
        qBadgeView.bindTarget(binding.tvAccount);

        qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        qBadgeView.setExactMode(false);
        // The observer is tied to getViewLifecycleOwner, so it stops receiving values once the
        // view is destroyed, even though the fragment and its bean remain.
        toDoWithToDayViewModel.getToDo().observe(getViewLifecycleOwner(), new Observer<ToDoTypeBean>() {
            @Override
            public void onChanged(ToDoTypeBean toDoTypeBean) {
                LogUtil.i("toDoTypeBean=====" + JSONObject.toJSONString(toDoTypeBean));
                ThemeBean themeBean = null;
                // In night mode the stored theme is ignored. Backgrounds become fixed resource
                // colors, every header view is reset to black text with no tint, and themeBean
                // stays null for the rest of this pass.
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                    getActivity().getResources().getColor(R.color.white);

                    for (Object object : objectViews) {
                        if (object instanceof TextView) {
                            TextView textView = (TextView) object;
                            if (textView.getId() == R.id.tvNoteMenu) {
                                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                if (drawable != null) {
                                    drawable.setColorFilter(null);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                            textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                        } else if (object instanceof ImageView) {
                            ImageView imageView = (ImageView) object;
                            imageView.setColorFilter(null);
                        } else if (object instanceof ImageButton) {
                            ImageView imageButton = (ImageView) object;
                            imageButton.setColorFilter(null);
                        }
                    }
                } else {
                    // The theme is read from preferences again on every render, so a theme saved
                    // by the skin dialog takes effect on the next post.
                    if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Future_Theme))) {
                        themeBean = ThemeUntil.getThemeStr(getActivity(), "theme9");
                    } else {
                        ThemeBean tempbean = JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Future_Theme), ThemeBean.class);
                        if (tempbean == null) {
                            themeBean = ThemeUntil.getThemeStr(getActivity(), "theme9");
                        } else {
                            themeBean = ThemeUntil.getTheme(getActivity(), tempbean);
                        }
                    }
                    // A theme whose custom_theme is not exactly "on" (including an empty one) gets
                    // default black text and untinted icons. A custom theme is recolored below.
                    if (Util.isLocal(themeBean.getCustom_theme()) || !themeBean.getCustom_theme().equals("on")) {
                        for (Object object : objectViews) {
                            if (object instanceof TextView) {
                                TextView textView = (TextView) object;
                                if (textView.getId() == R.id.tvNoteMenu) {
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                    if (drawable != null) {
                                        drawable.setColorFilter(null);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        textView.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }
                                textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                            } else if (object instanceof ImageView) {
                                ImageView imageView = (ImageView) object;
                                imageView.setColorFilter(null);
                            } else if (object instanceof ImageButton) {
                                ImageView imageButton = (ImageView) object;
                                imageButton.setColorFilter(null);
                            }
                        }
                    } else {
                        for (Object object : objectViews) {
                            // For a custom theme, custom_style "black" gives black text and
                            // black-tinted icons. Any other style, including an empty one, gives
                            // white. For example, custom_theme "on" with custom_style "white"
                            // takes the white branch.
                            if (!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")) {
                                if (object instanceof TextView) {
                                    TextView textView = (TextView) object;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    if (textView.getId() == R.id.tvNoteMenu) {
                                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        if (drawable != null) {
                                            drawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable, null, null, null);
                                        }
                                    }
                                } else if (object instanceof ImageView) {
                                    ImageView imageView = (ImageView) object;
                                    imageView.setColorFilter(getActivity().getResources().getColor(R.color.black));
                                }
                            } else {
                                if (object instanceof TextView) {
                                    TextView textView = (TextView) object;
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    if (textView.getId() == R.id.tvNoteMenu) {
                                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        LogUtil.i("图片是否为空============" + (drawable != null));
                                        if (drawable != null) {
                                            drawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable, null, null, null);
                                        }
                                    }
                                } else if (object instanceof ImageView) {
                                    ImageView imageView = (ImageView) object;
                                    imageView.setColorFilter(getActivity().getResources().getColor(R.color.white));
                                }
                            }
                        }
                    }
                    // Both backgrounds come from the theme's color strings. Color.parseColor
                    // throws IllegalArgumentException for a string it cannot parse, so the theme
                    // must carry forms such as "#RRGGBB".
                    binding.rlMainLayout.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
                    binding.clRootLayout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
                    int titleColor = Color.parseColor(themeBean.getTitlecolor());

                }

                Event event = new Event();
                event.setWhat("ToDoLong");
                event.setBooleanData(toDoTypeBean.isBath());
                EventBus.getDefault().post(event);


                // The status bar is window-wide state, so it is repainted only while this fragment
                // is visible and the to-do tab is the active one (ShowParentFragment 1).
                if (!isHidden && ShowParentFragment == 1) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getActivity().getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), themeBean)));
                        window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), themeBean));
                    }
                }
                // The list's bottom margin is 70dp in batch mode and 50dp otherwise, matching the
                // llMoreChose bar that the next lines show or hide.
                ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams());
                if (toDoTypeBean.isBath()) {
                    layoutParams.setMargins(0, 0, 0, Util.dp2px(getActivity(), 70));
                } else {
                    layoutParams.setMargins(0, 0, 0, Util.dp2px(getActivity(), 50));
                }
                binding.refreshLayout.setLayoutParams(layoutParams);

                binding.llMoreChose.setVisibility(toDoTypeBean.isBath() ? View.VISIBLE : View.GONE);
                binding.rlUnLogin.setVisibility(toDoTypeBean.isShowUnLogin() ? View.VISIBLE : View.GONE);

                // The status text is set first, and then read back so that the span length follows
                // the actual string.
                if (toDoTypeBean.isShowUnLogin()) {
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    final String text = binding.tvStatus.getText().toString();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append(text);
                    // Only the last two characters become a tappable link that opens
                    // LoginActivity. For a text of length n, the span covers [n-2, n). It is drawn
                    // in #0C84FF with no underline.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            LoginActivity.gotoActivity(getActivity());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));
                            ds.setUnderlineText(false);
                        }
                    }, text.length() - 2, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(spannableString);
                    // Clickable spans respond to taps only with LinkMovementMethod installed. The
                    // transparent highlight stops the tapped range from flashing a background.
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens only after the view exists, because the event handlers touch
        // binding. It is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initView();

    }

    private void initView() {
        // Clears the hidden flag on each activity creation, so a freshly built view counts as
        // visible until onHiddenChanged says otherwise.
        isHidden = false;
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A VIP refresh first fetches the future-list theme. Whether that fetch succeeds
                // or fails, onRefreshData then syncs the items and ends the spinner.
                if (Util.isVip()) {
                    ToDoThemeSyncUtil.getInstance().getFutureTheme(new ToDoThemeSyncUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            onRefreshData();
                        }

                        @Override
                        public void onFailed() {
                            onRefreshData();
                        }
                    });
                } else {
                    // Without VIP there is no server sync. The list is only reloaded from the
                    // local store, and the spinner stops at once.
                    SyncData();
                    refreshLayout.finishRefresh();
                }
            }
        });


        // The header label shows the folder whose id is stored under Show_Folder_id. An empty id
        // gives the fixed label, a known folder shows its name, and an unknown id "0" gets its own
        // label. Any other unknown id falls back to the fixed label.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
            binding.tvNoteMenu.setText("全部");
        } else {
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
            if (folderBean == null) {
                if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                    binding.tvNoteMenu.setText("全部");
                } else {
                    if (SPUtil.getString(KeyUtil.Show_Folder_id).equals("0")) {
                        binding.tvNoteMenu.setText("未分类");
                    } else {
                        binding.tvNoteMenu.setText("全部");
                    }
                }
            } else {
                binding.tvNoteMenu.setText(folderBean.getFolder_name());
            }
        }


        initAdapter();

    }

    private void onRefreshData() {

        // finishRefresh receives true only after the standby sync succeeds and the list has been
        // reloaded. On failure the old list stays and the spinner ends with a failure state.
        SyncNoteUtil.getInstance().syncsyncStandByRequest(getActivity(), new SyncNoteUtil.CallBack() {
            @Override
            public void onSuccess() {
                SyncData();
                binding.refreshLayout.finishRefresh(true);
            }

            @Override
            public void onFailed() {
                binding.refreshLayout.finishRefresh(false);
            }
        });


    }

    private void initAdapter() {

        // The first call builds the adapter and wires its callbacks. Every later call, for example
        // from SyncData, only pushes the current stored theme into the existing adapter.
        if (adapter == null) {
            // The adapter receives childBeans itself, which is why SyncData refills that same list
            // rather than assigning a new one.
            adapter = new TodoWithinFutureDetailedAdapter(getActivity(), childBeans, toDoTypeBean.getTheme());
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));

            binding.rvNotes.setAdapter(adapter);
            adapter.InterfaceOperation(new TodoWithinFutureDetailedAdapter.InterfaceOperation() {
                @Override
                public void onItemOperation(String Operation, Object object) {
                    // The "Bath" operation with a Boolean payload switches batch mode on or off
                    // through the LiveData. Every operation, whatever its name, then triggers a
                    // full SyncData.
                    if (Operation.equals("Bath")) {

                        if (object instanceof Boolean) {
                            toDoTypeBean.setBath((Boolean) object);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        }
                    }
                    SyncData();
                }
            });
            adapter.onBathListener(new TodoWithinFutureDetailedAdapter.onBathListener() {
                @Override
                public void onItemBathonClick(String Operation, List<StandBysChildBean> object) {
                    // The adapter reports the whole current selection each time, so the old
                    // contents are dropped before copying. The counter text is then updated from
                    // the new size.
                    if (BathChoseBeans == null) {
                        BathChoseBeans = new ArrayList<>();
                    }
                    if (BathChoseBeans.size() > 0) {
                        BathChoseBeans.clear();
                    }
                    BathChoseBeans.addAll(object);
                    binding.tvChoseNum.setText("已选择" + BathChoseBeans.size() + "项");
                }
            });
        } else {
            // On this path an empty or unparseable stored theme falls back to the built-in
            // "theme3", whereas the other resolution sites in this class use "theme9".
            ThemeBean themeStr;
            if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Future_Theme))) {
                themeStr = ThemeUntil.getThemeStr(getActivity(), "theme3");
            } else {
                String json = SPUtil.getString(KeyUtil.ToDo_Within_Future_Theme);
                LogUtil.i("主题内容为============="+json);
                ThemeBean tempbean = JsonUtil.getBean(json, ThemeBean.class);
                if (tempbean == null) {
                    themeStr = ThemeUntil.getThemeStr(getActivity(), "theme3");
                } else {
                    themeStr = ThemeUntil.getTheme(getActivity(), tempbean);
                }
            }
            if (adapter != null) {
                adapter.setTheme(themeStr);
            }
        }

    }


    /**
     * Reloads tomorrow-onward items from the local store into childBeans, keeps each item's check
     * mark, refreshes the adapter theme, and posts the bean so the observer redraws.
     */
    private void SyncData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        String nextday = simpleDateFormat.format(calendar.getTime());
        if (childBeans == null) {
            childBeans = new ArrayList<>();
        }

        List<ToDoBean> mList = StandByChildUntils.getInstance().getFutureBeans(nextday);
        // A snapshot of the old list is taken because childBeans is cleared below. Check marks are
        // copied by matching ids, at a cost of old size × new size comparisons. For example, if
        // old id 5 is checked and the new list also has id 5, the new item becomes checked, while
        // an id only in the new list keeps whatever getFutureBeans set.
        List<ToDoBean> childBeanList = new ArrayList<>();
        childBeanList.addAll(childBeans);
        for (int i = 0; i < childBeanList.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                if (childBeanList.get(i).getId().equals(mList.get(j).getId())) {
                    mList.get(j).setIscheck(childBeanList.get(i).isIscheck());
                }
            }
        }
        if (childBeans.size() > 0) {
            childBeans.clear();
        }
        childBeans.addAll(mList);
        toDoTypeBean.setChildItems(childBeans);
        initAdapter();
        // postValue delivers on the main thread later, and several posts before that delivery
        // collapse into one render of the latest value, so the chained batch steps do not each
        // repaint.
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);


    }

    @Override
    public void onDestroyView() {

        // Unregistering here rather than in onDestroy stops handlers from running against a
        // binding whose view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibSkin:
                // The skin dialog starts from the current theme. Its callback builds a ThemeBean
                // from the choice (custom_theme "on" or "off") and expands it with
                // ThemeUntil.getTheme before saving.
                SkinDialog skinDialog = new SkinDialog(getActivity(), toDoTypeBean.getTheme());
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isCustom, String theme, long custom_bg_color, String custom_style) {
                        ThemeBean bean = new ThemeBean();
                        bean.setTheme(theme);
                        bean.setCustom_style(custom_style);
                        bean.setCustom_theme(isCustom ? "on" : "off");
                        bean.setCustom_bg_color(custom_bg_color);
                        final ThemeBean finalThemeBean = ThemeUntil.getTheme(getActivity(), bean);
                        // VIP users send the choice to the server under the "Future" type. On
                        // success or failure, the theme is saved to preferences, given to the bean
                        // and the adapter, and posted.
                        if (Util.isVip()) {
                            PostRequest postRequest = Api.getSingleton()
                                    .ToDoTypeTheme("Future",
                                            finalThemeBean.getTheme(),
                                            finalThemeBean.getCustom_bg_color(),
                                            finalThemeBean.getCustom_style(),
                                            finalThemeBean.getCustom_theme());
                            HttpRequest.getSingleton().okhttpPost(postRequest, new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    // Success clears standbyString2 before saving. The failure
                                    // path and the non-VIP path instead pass the bean to
                                    // ConversionBean.setLocalUpdataData with "skin".
                                    finalThemeBean.setStandbyString2("");
                                    SPUtil.putString(KeyUtil.ToDo_Within_Future_Theme, JSONObject.toJSONString(finalThemeBean));
                                    toDoTypeBean.setTheme(finalThemeBean);
                                    if (adapter != null) {
                                        adapter.setTheme(finalThemeBean);
                                    }
                                    LogUtil.i("是不是通过接口======成功===" + String.valueOf(finalThemeBean));
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                }

                                @Override
                                public void onFailed(String error) {
                                    ConversionBean.setLocalUpdataData(finalThemeBean,"skin");
                                    LogUtil.i("今日待办主题================" + String.valueOf(finalThemeBean));
                                    SPUtil.putString(KeyUtil.ToDo_Within_Future_Theme, JSONObject.toJSONString(finalThemeBean));
                                    toDoTypeBean.setTheme(finalThemeBean);
                                    if (adapter != null) {
                                        adapter.setTheme(finalThemeBean);
                                    }
                                    LogUtil.i("是不是通过接口======失败===" + String.valueOf(finalThemeBean));
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);

                                }
                            });
                        } else {
                            ConversionBean.setLocalUpdataData(finalThemeBean,"skin");
                            SPUtil.putString(KeyUtil.ToDo_Within_Future_Theme, JSONObject.toJSONString(finalThemeBean));
                            toDoTypeBean.setTheme(finalThemeBean);
                            if (adapter != null) {
                                adapter.setTheme(finalThemeBean);
                            }
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        }


                    }
                });
                // The dialog is anchored to the bottom of the screen at full width and content
                // height.
                WindowManager.LayoutParams lp = skinDialog.getWindow().getAttributes();
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                skinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(lp);
                skinDialog.show();

                break;

            case R.id.tvChangeToDoType:
                List<String> menus = new ArrayList<>();
                menus.add("全部待办");
                menus.add("今日待办");
                menus.add("未来待办");
                menus.add("已过期");
                menus.add("已完成/已放弃");
                // The menu labels are passed in this order, and "未来待办" marks the entry for this
                // list.
                DialogUtil.ShowToDoShowTypeMenu(getActivity(), binding.rlMainLayout, menus, "未来待办", new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {

                        // position 2 is the current type
                        if (position == 2) {
                            return;
                        }
                        Event Event = new Event();
                        Event.setWhat("ToDoChangeChangeType");
                        Event.setData(menus.get(position));
                        EventBus.getDefault().post(Event);

                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;

            case R.id.tvNoteMenu:
                // The header menu does not act here; it posts "ShowAccount" for another
                // subscriber.
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;

            case R.id.tvLongChoseCancel:
            case R.id.tvCancl:
                // Both cancel buttons clear the adapter's selection state, leave batch mode and
                // post so the observer hides the batch bar.
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                break;

            case R.id.tvFangQi:
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                // Starts the chain at index 0. Each item is either advanced to its next repeat
                // date or closed, depending on Repeatedjudge.
                Repeatedjudge(0, BathChoseBeans);

                break;

            case R.id.tvDelete:
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                DialogUtil.showCommDialog(getActivity(), "删除", "确定删除吗？数据可在回收站中找回。", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        // Deletion starts only after the confirmation dialog succeeds, and it
                        // walks the selection from index 0.
                        DeleteHttp(0, BathChoseBeans);
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.tvStausDelete:
                // The dismissal is stored in BaseApplication, so other screens can read it too.
                // This fragment picks it up through its own "UnLoginStatusChange" handler, which
                // recomputes the banner flag.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event StatusDeleteEvent = new Event();
                StatusDeleteEvent.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(StatusDeleteEvent);
                break;
        }
    }


    /**
     * Deletes the selected item at finalindex and then recurses with finalindex + 1. When the next
     * index equals the list size, it leaves batch mode, clears the adapter selection and reloads.
     * For a selection of 3, the calls use indexes 0, 1 and 2, and the wrap-up runs after the
     * third.
     */
    private void DeleteHttp(int finalindex, List<StandBysChildBean> BathsList) {
        final StandBysChildBean bean = BathsList.get(finalindex);
        if (Util.isVip()) {
            // A VIP item with no server id exists only locally. It is copied to the recycle store
            // and removed from the item store with no network call.
            if (Util.isLocal(bean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                StandByChildUntils.getInstance().delete(bean);
                int newindex = finalindex + 1;
                if (newindex == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                DeleteHttp(newindex, BathsList);
            } else {
                // A synced VIP item is deleted on the server by its chunk id. The local copy goes
                // to the recycle store and is removed only after the server confirms.
                HttpRequest.getSingleton()
                        .okhttpDelete(Api.getSingleton().ToDoBlockDelete(bean.getChunk_id()), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                                StandByChildUntils.getInstance().delete(bean);
                                int newindex = finalindex + 1;
                                if (newindex == BathsList.size()) {
                                    toDoTypeBean.setBath(false);
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                    adapter.setCancel();
                                    SyncData();
                                    return;
                                }
                                DeleteHttp(newindex, BathsList);
                            }

                            @Override
                            public void onFailed(String error) {
                                //无网络，或请求错误时走的逻辑
                                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                                // When the request fails, the item is not removed. It is saved
                                // again with delete_at set to now, so it stays in the store marked
                                // as deleted for a later sync, while a copy still goes to the
                                // recycle store.
                                bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                StandByChildUntils.getInstance().insert(bean);
                                int newindex = finalindex + 1;
                                if (newindex == BathsList.size()) {
                                    toDoTypeBean.setBath(false);
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                    adapter.setCancel();
                                    SyncData();
                                    return;
                                }
                                DeleteHttp(newindex, BathsList);
                            }
                        });
            }
        } else {
            // Without VIP, no request is sent. A local-only item is hard-deleted, and a synced one
            // is marked with delete_at and saved again, as on the failed-request path.
            if (Util.isLocal(bean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                StandByChildUntils.getInstance().delete(bean);
            } else {
                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                StandByChildUntils.getInstance().insert(bean);
            }
            int newindex = finalindex + 1;
            if (newindex == BathsList.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
                return;
            }
            DeleteHttp(newindex, BathsList);
        }
    }

    public void onChangFragment(View view) {
        Event event = new Event();
        // Posts a navigation event for the tapped tab.
        switch (view.getId()) {
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvToDoNote:
                // The to-do tab is this fragment's own tab, so tapping it posts nothing.
                return;
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
                break;

            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
                break;
            case R.id.tvAccount:
                event.setWhat("GoAccount");
                break;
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
        // Stores the hidden state so that the other lifecycle and event handlers can check it.
        isHidden = hidden;
        //该Fragment 可见时为flase 不可见时为true
        if (!hidden) {
            // On becoming visible, the list is reloaded because items may have changed while
            // hidden. The status bar is then repainted with true, which selects the
            // light-status-bar flag.
            SyncData();
            ShowOnPauseStatusBarColor(!hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume with its activity, so the reload runs only while
        // it is shown.
        if (!isHidden) {
            SyncData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {

        // This handler reacts to several unrelated event names in turn. Each block compares
        // event.getWhat() independently.
        if (event == null) {
            return;
        }

        // When the parent screen reappears, the visible fragment repaints the status bar with the
        // theme's own text flags.
        if (event.getWhat().equals("ParentShow")) {
            if (!isHidden) {
                ShowOnPauseStatusBarColor(false);
            }
        }



        if (event.getWhat().equals("CancelSerach")) {
            // Leaving search cancels batch mode, but only in the visible fragment.
            if (!isHidden) {
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            }

        }

        // These blocks record the active tab, which the observer checks before painting the status
        // bar.
        if (event.getWhat().equals("GoComm")) {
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


        // Logout and banner dismissal both recompute the banner flag with the same rule as
        // onCreateView and post the bean for a redraw.
        if (event.getWhat().equals("LoginOut")) {
            boolean islogin = false;
            if (Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin()) {
                islogin = false;
            } else {
                islogin = true;
            }
            toDoTypeBean.setShowUnLogin(islogin);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }

        if (event.getWhat().equals("UnLoginStatusChange")) {
            boolean islogin = false;
            if (Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin()) {
                islogin = false;
            } else {
                islogin = true;
            }
            toDoTypeBean.setShowUnLogin(islogin);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }


        if (event.getWhat().equals("NotificationSync")) {
            // The unread count is read again for the badge. A count of 0 hides the badge; any
            // other count shows it with that number.
            int size = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(size == 0 ? true : false);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }

        if (event.getWhat().equals("ChangeFolder")) {
            // This folder-label refresh is simpler than initView's. An unknown folder id,
            // including "0", always shows the fixed label.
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
        LogUtil.i("待办是否收到了改变==============未来==" + event.getWhat());
    }

    /**
     * Created in onCreateView and updated by the "NotificationSync" handler.
     */
    private QBadgeView qBadgeView;

    /**
     * Repaints the status bar from the stored theme, falling back to "theme9". The background
     * always comes from the theme. Passing true forces SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and false
     * uses the theme's own bar-text flags.
     */
    public void ShowOnPauseStatusBarColor(boolean isPause) {
        ThemeBean OnResumeTheme;
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Future_Theme))) {
            OnResumeTheme = ThemeUntil.getThemeStr(getActivity(), "theme9");
        } else {
            ThemeBean tempbean = JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Future_Theme), ThemeBean.class);
            if (tempbean == null) {
                OnResumeTheme = ThemeUntil.getThemeStr(getActivity(), "theme9");
            } else {
                OnResumeTheme = ThemeUntil.getTheme(getActivity(), tempbean);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), OnResumeTheme)));
            if (isPause) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), OnResumeTheme));
            }
        }
    }

    /**
     * 待办事项几个选择类型  展期, 放弃 ,删除
     */

    private void Repeatedjudge(int index, List<StandBysChildBean> BathsList) {
        // Picks the batch action for one item. CalendarUtil.getNextConstantDay gives the item's
        // next repeat day. When Util.isLocal holds for that day, or CalendarUtil.isExceed reports
        // it past the item's range, the item is closed through BathToFangQi; otherwise setConstant
        // advances it to that day. Both paths come back here with the next index, so the two kinds
        // can mix within one batch.
        StandBysChildBean standBysChildBean = BathsList.get(index);
        String date = CalendarUtil.getNextConstantDay(standBysChildBean);
        if (Util.isLocal(date) || CalendarUtil.isExceed(standBysChildBean, date)) {
            BathToFangQi(index, BathsList);
        } else {
            setConstant(index, date, BathsList);
        }
    }

    /**
     * Handles a repeating item. A closed copy records the current occurrence as a new chunk, and
     * the original is moved to the next date. It reaches here only after Repeatedjudge found date
     * usable. Each branch saves the records, updates the alarm when Util.isVips is false, and
     * continues the chain at index + 1.
     */
    private void setConstant(int index, String date, List<StandBysChildBean> BathsList) {
        StandBysChildBean standBysChildBean = BathsList.get(index);
        if (standBysChildBean == null) {
            return;
        }
        String doer_id = RoleCheckUtil.getUserDoer_id();
        String doer_nickname = RoleCheckUtil.getUserNickname();
        String doer_username = RoleCheckUtil.getUserName();
        // The clone loses its id and server id and gets a chunk id from the current time, so it is
        // stored as a new record. It ends up with done "off" and closed "on".
        StandBysChildBean TempStandBysChildBean = standBysChildBean.clone();
        TempStandBysChildBean.setId(null);
        TempStandBysChildBean.setDone("on");
        TempStandBysChildBean.setServer_id("");
        TempStandBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        TempStandBysChildBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        TempStandBysChildBean.setDone("off");
        TempStandBysChildBean.setClosed("on");

        // The original records who acted, using the current user's doer id, nickname and username.
        standBysChildBean.setDoer_id(doer_id);
        standBysChildBean.setDoer_nickname(doer_nickname);
        standBysChildBean.setDoer_username(doer_username);
        // create_at for the copy is the old constant_at day combined with the current hour, minute
        // and second. The millisecond value is multiplied by 1000, so a calendar time of T
        // milliseconds is stored as T × 1000. If parsing fails, create_at stays 0 and the copy
        // keeps the create_at it was cloned with.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long create_at = 0;
        try {
            String str = TempStandBysChildBean.getConstant_at();
            Date parse = simpleDateFormat.parse(str);
            if (parse != null) {
                Calendar calendar1 = Calendar.getInstance();
                int hourOfDay = calendar1.get(Calendar.HOUR_OF_DAY);
                int minute = calendar1.get(Calendar.MINUTE);
                int second = calendar1.get(Calendar.SECOND);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parse);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                create_at = calendar.getTimeInMillis() * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtil.i("Constant_at========" + create_at);
        if (create_at > 0) {
            TempStandBysChildBean.setCreate_at(create_at);
        }

        // The parent note is needed for the server request; without it the method returns before
        // saving anything.
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id());
        if (standBysBean == null) {
            return;
        }
        // These three lists form the body of the UpdateStandbyNotes request: the closed copy as a
        // new chunk, and the original either as an updated chunk with its new constant_at or as a
        // destroyed chunk with delete_at set.
        List<StandBysChildBean> new_chunks = new ArrayList<>();
        List<StandBysChildBean> update_chunks = new ArrayList<>();
        List<StandBysChildBean> destroy_chunk_ids = new ArrayList<>();
        if (Util.isLocal(date) || CalendarUtil.isExceed(standBysChildBean, date)) {
            standBysChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            destroy_chunk_ids.add(standBysChildBean);
        } else {
            standBysChildBean.setConstant_at(date);
            update_chunks.add(standBysChildBean);
        }
        new_chunks.add(TempStandBysChildBean);

        if (Util.isVip()) {
            // For a VIP item with no server id, or whose parent note has none, both records are
            // saved locally and the chain moves on without a request.
            if (Util.isLocal(standBysChildBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(TempStandBysChildBean);
                StandByChildUntils.getInstance().insert(standBysChildBean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(standBysChildBean);
                }
                int newindex = index + 1;
                if (newindex == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(newindex, BathsList);
            } else {
                if (Util.isLocal(standBysBean.getServer_id())) {
                    StandByChildUntils.getInstance().insert(TempStandBysChildBean);
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    if (!Util.isVips()) {
                        SetAlarmTimer.UpdateStandBy(standBysChildBean);
                    }
                    int newindex = index + 1;
                    if (newindex == BathsList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                        return;
                    }
                    Repeatedjudge(newindex, BathsList);
                } else {
                    // Only a VIP item whose own record and parent note both have server ids goes
                    // to the server.
                    HttpRequest.getSingleton()
                            .okhttpPut(Api.getSingleton().UpdateStandbyNotes(standBysBean, new_chunks, update_chunks, destroy_chunk_ids),
                                    new HttpRequest.CallBack() {
                                        @Override
                                        public void onSuccess(String json) {
                                            JSONObject jsonObject = JSONObject.parseObject(json);
                                            String code = jsonObject.getString("code");
                                            String msg = jsonObject.getString("msg");
                                            // On "OperationSuccess", the updated chunks have
                                            // standbyString2 cleared and are saved in one
                                            // transaction. The ids in new_chunk_ids are assigned
                                            // to new_chunks by position, so the single copy
                                            // receives the first id as both its chunk id and
                                            // server id, together with the response's update_at.
                                            if (code.equals("OperationSuccess")) {
                                                long update_at = jsonObject.getLong("update_at");

                                                for (int i = 0; i < update_chunks.size(); i++) {
                                                    update_chunks.get(i).setStandbyString2("");
                                                }
                                                StandByChildUntils.getInstance().insertInTx(update_chunks);
                                                String object = jsonObject.getString("new_chunk_ids");

                                                JSONArray jsonArray = (JSONArray) JSON.parse(object);
                                                for (int j = 0; j < jsonArray.size(); j++) {
                                                    new_chunks.get(j).setChunk_id((String) jsonArray.get(j));
                                                    new_chunks.get(j).setNote_id(standBysChildBean.getNote_id());
                                                    new_chunks.get(j).setServer_id((String) jsonArray.get(j));
                                                    new_chunks.get(j).setUpdate_at(update_at);
                                                    StandByChildUntils.getInstance().insert(new_chunks.get(j));
                                                }
                                                StandByChildUntils.getInstance().insert(standBysChildBean);
                                                int newindex = index + 1;
                                                if (newindex == BathsList.size()) {
                                                    toDoTypeBean.setBath(false);
                                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                                    adapter.setCancel();
                                                    SyncData();
                                                    return;
                                                }
                                                Repeatedjudge(newindex, BathsList);

                                            } else {
                                                //无网络，或请求错误时走的逻辑
                                                if (!Util.isLocal(date) && !CalendarUtil.isExceed(standBysChildBean, date)) {
                                                    // Any other response code is handled like a network
                                                    // failure. The date change is queued with
                                                    // "Constant_at" only when the item was moved to a
                                                    // valid next date, and both records are still saved
                                                    // locally so the batch continues.
                                                    ConversionBean.setLocalUpdataData(standBysChildBean,"Constant_at");
                                                }
                                                StandByChildUntils.getInstance().insert(standBysChildBean);
                                                StandByChildUntils.getInstance().insert(TempStandBysChildBean);
                                                if (!Util.isVips()) {
                                                    SetAlarmTimer.UpdateStandBy(standBysChildBean);
                                                }
                                                int newindex = index + 1;
                                                if (newindex == BathsList.size()) {
                                                    toDoTypeBean.setBath(false);
                                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                                    adapter.setCancel();
                                                    SyncData();
                                                    return;
                                                }
                                                Repeatedjudge(newindex, BathsList);
                                            }
                                        }

                                        @Override
                                        public void onFailed(String error) {

                                            //无网络，或请求错误时走的逻辑
                                            if (!Util.isLocal(date) && !CalendarUtil.isExceed(standBysChildBean, date)) {
                                                // On request failure the same local save and
                                                // queueing as for a rejected response take place, so
                                                // the item is advanced on the device even when
                                                // offline.
                                                ConversionBean.setLocalUpdataData(standBysChildBean,"Constant_at");
                                            }
                                            StandByChildUntils.getInstance().insert(standBysChildBean);
                                            StandByChildUntils.getInstance().insert(TempStandBysChildBean);
                                            if (!Util.isVips()) {
                                                SetAlarmTimer.UpdateStandBy(standBysChildBean);
                                            }
                                            int newindex = index + 1;
                                            if (newindex == BathsList.size()) {
                                                toDoTypeBean.setBath(false);
                                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                                adapter.setCancel();
                                                SyncData();
                                                return;
                                            }
                                            Repeatedjudge(newindex, BathsList);

                                        }
                                    });
                }
            }
        } else {
            // The non-VIP paths repeat the VIP local-only ones. A synced item with a synced parent
            // is saved locally with its date change queued under "Constant_at", and no request is
            // sent.
            if (Util.isLocal(standBysChildBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(TempStandBysChildBean);
                StandByChildUntils.getInstance().insert(standBysChildBean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(standBysChildBean);
                }
                int newindex = index + 1;
                if (newindex == BathsList.size()) {
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                    return;
                }
                Repeatedjudge(newindex, BathsList);
            } else {
                if (Util.isLocal(standBysBean.getServer_id())) {
                    StandByChildUntils.getInstance().insert(TempStandBysChildBean);
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    if (!Util.isVips()) {
                        SetAlarmTimer.UpdateStandBy(standBysChildBean);
                    }
                    int newindex = index + 1;
                    if (newindex == BathsList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                        return;
                    }
                    Repeatedjudge(newindex, BathsList);
                } else {
                    if (!Util.isLocal(date) && !CalendarUtil.isExceed(standBysChildBean, date)) {
                        ConversionBean.setLocalUpdataData(standBysChildBean,"Constant_at");
                    }
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    StandByChildUntils.getInstance().insert(TempStandBysChildBean);
                    int newindex = index + 1;
                    if (newindex == BathsList.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                        return;
                    }
                    Repeatedjudge(newindex, BathsList);
                }
            }
        }
    }

    /**
     * Closes one item (done "off", closed "on", done_at now, current user as doer) and then
     * continues the chain through Repeatedjudge, not through itself, so the next item is judged
     * afresh.
     */
    private void BathToFangQi(int finalindex, List<StandBysChildBean> BathsList) {

        // An index equal to the list size ends the chain. The wrap-up leaves batch mode, clears
        // the adapter selection and reloads the list.
        if (finalindex == BathsList.size()) {
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            adapter.setCancel();
            SyncData();
            return;
        }

        final StandBysChildBean bean = BathsList.get(finalindex);
        // The parent note is looked up here but not used by the code that follows.
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(bean.getNote_id());
        String doer_id = RoleCheckUtil.getUserDoer_id();
        String doer_nickname = RoleCheckUtil.getUserNickname();
        String doer_username = RoleCheckUtil.getUserName();
        bean.setDone("off");
        bean.setClosed("on");
        bean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setDoer_id(doer_id);
        bean.setDoer_nickname(doer_nickname);
        bean.setDoer_username(doer_username);

        // Only a VIP user's synced item goes to the server. Everything else is stored locally and
        // queued with "update" for a later upload.
        if (Util.isVip() && !Util.isLocal(bean.getServer_id())) {
            // The server update carries the whole edited bean. A success response clears
            // standbyString2 and saves the bean.
            HttpRequest.getSingleton()
                    .okhttpPut(Api.getSingleton().ToDoUpdate(bean), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String json) {
                            JSONObject jsonObject = JSONObject.parseObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if (code.equals("OperationSuccess")) {
                                bean.setStandbyString2("");
                                StandByChildUntils.getInstance().insert(bean);
                                int newindex = finalindex + 1;
                                if (newindex == BathsList.size()) {
                                    toDoTypeBean.setBath(false);
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                    adapter.setCancel();
                                    SyncData();
                                    return;
                                }
                                Repeatedjudge(newindex, BathsList);
                            } else {
                                // A response code other than "OperationSuccess" is sent to
                                // onFailed with the server message, so the item is queued locally
                                // just as when the network fails.
                                onFailed(msg);
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            //无网络，或请求错误时走的逻辑
                            ConversionBean.setLocalUpdataData(bean,"update");
                            // After queuing with "update", the bean is saved with its closed
                            // state, so the list shows the change before any upload.
                            StandByChildUntils.getInstance().insert(bean);
                            int newindex = finalindex + 1;
                            if (newindex == BathsList.size()) {
                                toDoTypeBean.setBath(false);
                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                adapter.setCancel();
                                SyncData();
                                return;
                            }
                            Repeatedjudge(newindex, BathsList);
                        }
                    });
        } else {
            if (Util.isLocal(bean.getServer_id()) || !Util.isVip()) {
                ConversionBean.setLocalUpdataData(bean,"update");
            }
            // The closed state is saved locally and the chain continues exactly as after a server
            // success.
            StandByChildUntils.getInstance().insert(bean);
            int newindex = finalindex + 1;
            if (newindex == BathsList.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
                return;
            }
            Repeatedjudge(newindex, BathsList);
        }

    }

}
