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
import androidx.annotation.Nullable;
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
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.ToDoTypeBean;
import com.solbeto.aiyanote.databinding.FragmentTodoWithinTodayLayoutBinding;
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

public class ToDoWithinTodayFragment extends Fragment  {
    /**
     * Created once in initAdapter; later initAdapter calls only push a fresh theme into it.
     */
    private TodoWithinToDayDetailedAdapter adapter;
    /**
     * Set in onCreateView; every view access in the fragment goes through it, so the other methods
     * assume onCreateView has already run.
     */
    private FragmentTodoWithinTodayLayoutBinding binding;
    /**
     * Shared screen state: theme, today's items, batch-mode flag and whether the login banner
     * shows. Only this instance is ever set or posted to the LiveData, so the observer always
     * reads this same object.
     */
    private ToDoTypeBean toDoTypeBean;
    /**
     * Views recolored by the observer in one loop: note-menu label, skin button, selection count
     * and cancel label, added in that order in onCreateView.
     */
    private List<Object> objectViews;
    private ToDoWithToDayViewModel toDoWithToDayViewModel;
    /**
     * Badge on the account tab holding the unread notification count.
     */
    private QBadgeView qBadgeView;
    /**
     * Today's items; cleared and refilled in place by onCreateView and SyncData, and handed to the
     * adapter when it is created.
     */
    private ArrayList<ToDoBean> childBeans=new ArrayList<>();
    /**
     * Items picked in batch mode, replaced as a whole each time the adapter reports a selection;
     * the batch actions walk it by index.
     */
    private List<StandBysChildBean> BathChoseBeans = new ArrayList<>();
    /**
     * Position counter shared by DeleteHttp and setTopHttp: each processed item adds one, the next
     * call uses it as the index, and it goes back to 0 once it reaches the list size.
     */
    private int SucceeNum = 0;
    /**
     * Mirrors onHiddenChanged; while it is true, onResume skips reloading, and the observer and
     * the ParentShow and CancelSerach handlers leave the status bar and batch state alone.
     */
    private boolean isHidden = false;
    /**
     * Which tab the parent shows, taken from Go* events: 0 GoComm, 1 GoToDo, 2 GoRemind, 3
     * GoTimeLine, 4 GoAccount. The observer recolors the status bar only at 1.
     */
    private int ShowParentFragment = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through data binding and not attached to the container, because the fragment
        // manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_within_today_layout, container, false);
        // Treats this tab as shown whenever its view is built, so the first observer pass may
        // recolor the status bar.
        ShowParentFragment=1;
        if (toDoTypeBean==null){
            toDoTypeBean=new ToDoTypeBean();
        }
        // Batch mode always starts off when the view is built or rebuilt.
        toDoTypeBean.setBath(false);
        ThemeBean theme=null;
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_ToDay_Theme))){
            theme = ThemeUntil.getThemeStr(getActivity(),"theme11");
        }else{
            ThemeBean themeBean = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_ToDay_Theme), ThemeBean.class);
            if (themeBean==null){
                theme = ThemeUntil.getThemeStr(getActivity(),"theme11");
            }else{
                theme= ThemeUntil.getTheme(getActivity(), themeBean);
            }
        }
        toDoTypeBean.setTheme(theme);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The banner shows only for a user who is not logged in and has not dismissed it;
        // tvStausDelete sets the dismiss flag on the application object.
        toDoTypeBean.setShowUnLogin(!Util.isLogin()&&!BaseApplication.getInstance().getHiddenUnLogin());
        if (childBeans==null){
            childBeans=new ArrayList<>();
        }
        if (childBeans.size()>0){
            childBeans.clear();
        }
        // Today's date, formatted as yyyy-MM-dd, selects the rows, and the current theme is passed
        // along with the query.
        childBeans.addAll( StandByChildUntils.getInstance().selectToDayToDo(format.format(System.currentTimeMillis()), toDoTypeBean.getTheme()));
        toDoTypeBean.setChildItems(childBeans);
        toDoWithToDayViewModel = new ToDoWithToDayViewModel();
        // setValue runs synchronously on the main thread, so the bean is already in the LiveData
        // before the observer is attached, and the observer receives it once the view lifecycle is
        // started.
        toDoWithToDayViewModel.getToDo().setValue(toDoTypeBean);
        binding.setTodayToDo(this);

        binding.setToDayViewMode(toDoWithToDayViewModel);
        if (objectViews==null){
            objectViews=new ArrayList<>();
        }
        // Collected so the observer can recolor all of them in one pass instead of naming each
        // view.
        objectViews.add(binding.tvNoteMenu);
        objectViews.add(binding.ibSkin);
        objectViews.add(binding.tvChoseNum);
        objectViews.add(binding.tvLongChoseCancel);
        // The badge sits on the account tab and starts with the current unread notification count.
        qBadgeView = new QBadgeView(getActivity());
        qBadgeView.bindTarget(binding.tvAccount);
        qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        qBadgeView.setExactMode(false);
        toDoWithToDayViewModel.getToDo().observe(getViewLifecycleOwner(), new Observer<ToDoTypeBean>() {
            @Override
            public void onChanged(ToDoTypeBean toDoTypeBean) {
                LogUtil.i("toDoTypeBean====="+JSONObject.toJSONString(toDoTypeBean));
                ThemeBean theme = null;
                boolean isNight = SPUtil.getBoolean(KeyUtil.isNight);
                // Night mode ignores the theme: fixed backgrounds, black text, and no tint on the
                // menu icon or the image views. The local theme variable stays null on this path.
                if (isNight){
                    binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
                    int textColor=getActivity().getResources().getColor(R.color.white);
                    for (Object v : objectViews) {
                        if (v instanceof TextView) {
                            TextView tv = (TextView) v;
                            if (tv.getId()==R.id.tvNoteMenu){
                                Drawable draw = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                if (draw != null ) {
                                    draw.setColorFilter(null);
                                    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                                    tv.setCompoundDrawables(draw, null, null, null);
                                }
                            }
                            tv.setTextColor(getActivity().getResources().getColor(R.color.black));
                        }else if (v instanceof ImageView){
                            ImageView iv = (ImageView) v;
                            iv.setColorFilter(null);
                        }else if (v instanceof ImageButton){
                            ImageView ima = (ImageView)v;
                            ima.setColorFilter(null);
                        }
                    }
                }else{
                    // Same fallback as in onCreateView; the theme is re-read from preferences
                    // rather than from the bean, so the colors follow whatever was last saved.
                    if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_ToDay_Theme))){
                        theme = ThemeUntil.getThemeStr(getActivity(),"theme11");
                    }else{
                        ThemeBean themeBean = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_ToDay_Theme), ThemeBean.class);
                        if (themeBean==null){
                            theme = ThemeUntil.getThemeStr(getActivity(),"theme11");
                        }else{
                            theme= ThemeUntil.getTheme(getActivity(), themeBean);
                        }
                    }
                    // Unless custom_theme is exactly "on", the tracked views get the default look
                    // of black text and untinted icons. The skin dialog stores isCustom true as
                    // "on", which is what this test reads.
                    if (Util.isLocal(theme.getCustom_theme())||!theme.getCustom_theme().equals("on")){
                        for (Object v : objectViews) {
                            if (v instanceof TextView) {
                                TextView tv = (TextView) v;
                                if (tv.getId()==R.id.tvNoteMenu){
                                    Drawable draw = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                    if (draw != null ) {
                                        draw.setColorFilter(null);
                                        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                                        tv.setCompoundDrawables(draw, null, null, null);
                                    }
                                }
                                tv.setTextColor(getActivity().getResources().getColor(R.color.black));
                            }else if (v instanceof ImageView){
                                ImageView iv = (ImageView) v;
                                iv.setColorFilter(null);
                            }else if (v instanceof ImageButton){
                                ImageView ima = (ImageView)v;
                                ima.setColorFilter(null);
                            }
                        }
                    }else{
                        // A custom theme whose custom_style is "black" tints text and icons black;
                        // any other style, including none, tints them white.
                        if (!Util.isLocal(theme.getCustom_style())&&theme.getCustom_style().equals("black")){
                            for (Object v : objectViews) {
                                if (v instanceof TextView) {
                                    TextView tv = (TextView) v;
                                    tv.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    if (tv.getId()==R.id.tvNoteMenu){
                                        Drawable draw = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        if (draw != null ) {
                                            draw.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
                                            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                                            tv.setCompoundDrawables(draw, null, null, null);
                                        }
                                    }
                                }else if (v instanceof ImageView){
                                    ImageView iv = (ImageView) v;
                                    iv.setColorFilter(getActivity().getResources().getColor(R.color.black));
                                }
                            }
                        }else{
                            for (Object v : objectViews) {
                                if (v instanceof TextView) {
                                    TextView tv = (TextView) v;
                                    tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                                    if (tv.getId()==R.id.tvNoteMenu){
                                        Drawable draw = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
                                        LogUtil.i("图片是否为空============"+(draw!=null));
                                        if (draw != null ) {
                                            draw.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                                            tv.setCompoundDrawables(draw, null, null, null);
                                        }
                                    }
                                }else if (v instanceof ImageView){
                                    ImageView iv = (ImageView) v;
                                    iv.setColorFilter(getActivity().getResources().getColor(R.color.white));
                                }
                            }
                        }
                    }
                    // Title and content colors are color strings read with Color.parseColor, which
                    // throws IllegalArgumentException on a string it cannot parse.
                    binding.rlMainLayout.setBackgroundColor(Color.parseColor(theme.getTitlecolor()));
                    binding.clRootLayout.setBackgroundColor(Color.parseColor(theme.getContentcolor()));
                    int textColor=Color.parseColor(theme.getTitlecolor());
                }

                // Posted on every repaint so that other screens learn whether batch mode is on.
                Event event = new Event();
                event.setWhat("ToDoLong");
                event.setBooleanData(toDoTypeBean.isBath());
                EventBus.getDefault().post(event);
                // The status bar follows this theme only while this fragment is visible and the
                // parent shows the to-do tab.
                if (!isHidden&&ShowParentFragment == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getActivity().getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        LogUtil.i("今日待办数据==========="+JSONObject.toJSONString(theme));
                        //设置状态栏的背景色
                        window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), theme)));
                        //设置状态栏文字的颜色
                        window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), theme));
                    }
                }
                // Bottom margin is 70dp in batch mode, when llMoreChose is visible, and 50dp
                // otherwise. The cast means the refresh layout must sit inside a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
                if (toDoTypeBean.isBath()){
                    layoutParams.setMargins(0, 0, 0,  Util.dp2px(getActivity(),70));
                }else{
                    layoutParams.setMargins(0, 0, 0,  Util.dp2px(getActivity(),50));
                }
                binding.refreshLayout.setLayoutParams(layoutParams);
                binding.llMoreChose.setVisibility(toDoTypeBean.isBath()?View.VISIBLE:View.GONE);
                binding.rlUnLogin.setVisibility(toDoTypeBean.isShowUnLogin()?View.VISIBLE:View.GONE);
                // Only the last two characters of the prompt are clickable and open the login
                // screen; for a prompt of length n the span covers n-2 to n. The span needs
                // LinkMovementMethod to receive taps, and highlight color 0 removes the press
                // highlight.
                if (toDoTypeBean.isShowUnLogin()){
                    binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                    String s = binding.tvStatus.getText().toString();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append(s);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            LoginActivity.gotoActivity(getActivity());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0C84FF"));  //设置字体颜色
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    }, s.length() - 2, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvStatus.setText(spannableString);
                    binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.tvStatus.setHighlightColor(0);
                }
            }
        });
        return binding.getRoot();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each view creation pairs with
        // exactly one registration.
        EventBus.getDefault().register(this);
        initView();
    }
    /**
     * isHidden is reset because a freshly attached view starts out visible; the refresh listener,
     * the folder label and the adapter are then set up in that order.
     */
    private void initView(){
        isHidden=false;
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // For a user Util.isVip rejects, a refresh only reloads local rows and stops at
                // once. Otherwise the today theme is fetched first, and onRefreshData runs whether
                // that fetch succeeds or fails.
                if (!Util.isVip()){
                    SyncData();
                    refreshLayout.finishRefresh();
                }else{
                    ToDoThemeSyncUtil.getInstance().getTodayTheme(new ToDoThemeSyncUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            onRefreshData();
                        }

                        @Override
                        public void onFailed() {
                            onRefreshData();
                        }
                    });

                }


            }
        });
        // Folder label rules: when Util.isLocal holds for the saved folder id it reads "全部"; an id
        // with a stored folder shows that folder's name; an id with no stored folder shows "未分类"
        // when it is "0" and "全部" otherwise. The ChangeFolder event handler applies the same rules
        // except for the "0" case.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))){
            binding.tvNoteMenu.setText("全部");
        }else{
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
            if (folderBean==null){
                if (!Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))&&SPUtil.getString(KeyUtil.Show_Folder_id).equals("0")){
                    binding.tvNoteMenu.setText("未分类");
                }else{
                    binding.tvNoteMenu.setText("全部");
                }
            }else{
                binding.tvNoteMenu.setText(folderBean.getFolder_name());
            }
        }
        initAdapter();
    }
    /**
     * Runs the standby sync, and only a successful sync reloads the list. The refresh spinner is
     * finished with the success flag either way, so it never stays spinning after a reply.
     */
    private void onRefreshData(){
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
    /**
     * Builds the adapter when none exists or the RecyclerView has none set; in any other case only
     * the theme is refreshed.
     */
    private void  initAdapter(){
        if (adapter==null||binding.rvNotes.getAdapter()==null){
            adapter=new TodoWithinToDayDetailedAdapter(getActivity(),childBeans,toDoTypeBean.getTheme());
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvNotes.setAdapter(adapter);
            adapter.InterfaceOperation(new TodoWithinToDayDetailedAdapter.InterfaceOperation() {
                @Override
                public void onItemOperation(String Operation, Object object) {
                    // A "Bath" operation carrying a Boolean switches batch mode on or off; every
                    // operation, Bath or not, is followed by a reload.
                    if (Operation.equals("Bath")){
                        if (object instanceof Boolean){
                            boolean isCheck = (boolean)object;
                            toDoTypeBean.setBath(isCheck);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        }
                    }
                    SyncData();
                }
            });
            // The adapter reports the whole current selection each time, so the field is cleared
            // and refilled to match it; three checked items, for example, set the label to
            // "已选择3项".
            adapter.onBathListener(new TodoWithinToDayDetailedAdapter.onBathListener() {
                @Override
                public void onItemBathonClick(String Operation, List<StandBysChildBean> object) {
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
        }else{
            // On this path the theme falls back to "theme3", unlike the "theme11" fallback used
            // elsewhere in this class.
            List<ToDoBean> toDoBeans=new ArrayList<>();
            ThemeBean themeStr=null;
            if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_ToDay_Theme))){
                themeStr = ThemeUntil.getThemeStr(getActivity(),"theme3");
            }else{
                String str = SPUtil.getString(KeyUtil.ToDo_Within_ToDay_Theme);
                LogUtil.i("主题内容为============="+str);
                ThemeBean themeBean = (ThemeBean) JsonUtil.getBean(str, ThemeBean.class);
                if (themeBean==null){
                    themeStr = ThemeUntil.getThemeStr(getActivity(),"theme3");
                }else{
                    themeStr= ThemeUntil.getTheme(getActivity(), themeBean);
                }
            }

            if (adapter!=null){
                adapter.setTheme(themeStr);
            }
        }
    }
    /**
     * Reloads today's rows and keeps each row's check state: for every old row, any new row with
     * an equal id takes its ischeck. Example: old rows with ids 4 (checked) and 7, new rows with
     * ids 4 and 9, give 4 checked, 9 unchecked and 7 dropped. Afterwards the adapter is refreshed
     * and the bean posted so the observer repaints.
     */
    private void SyncData(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<ToDoBean> toDoBeans=new ArrayList<>();
        if (childBeans==null){
            childBeans=new ArrayList<>();
        }
        List<ToDoBean> childBeanList = StandByChildUntils.getInstance().selectToDayToDo(format.format(System.currentTimeMillis()), toDoTypeBean.getTheme());
        // The old rows are copied before childBeans is cleared below, so their check states are
        // still available for matching.
        List<ToDoBean> lastListData=new ArrayList<>();
        lastListData.addAll(childBeans);
        // The nested scan costs old-row count times new-row count comparisons; getId() on old rows
        // must not be null, because equals is called on it.
        for (int i=0;i<lastListData.size();i++){
            for (int j = 0; j < childBeanList.size(); j++) {
                if (lastListData.get(i).getId().equals(childBeanList.get(j).getId())){
                    childBeanList.get(j).setIscheck(lastListData.get(i).isIscheck());
                }
            }
        }
        // Cleared and refilled in place, so the field keeps the same list object.
        if (childBeans.size()>0){
            childBeans.clear();
        }
        childBeans.addAll(childBeanList);
        toDoTypeBean.setChildItems(childBeans);
        initAdapter();
        // postValue hands the bean to the main thread later; several posts made before delivery
        // collapse into one observer call carrying the latest value.
        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away, because the event handlers touch binding views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * Handles taps by view id. The batch actions need a non-empty selection and stop with a toast
     * when it is empty.
     */
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ibSkin:
                SkinDialog skinDialog= new SkinDialog(getActivity(),toDoTypeBean.getTheme());
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isCustom, String theme, long custom_bg_color, String custom_style) {
                        // The dialog choice becomes a ThemeBean: isCustom true is stored as "on",
                        // the value the observer tests, and ThemeUntil.getTheme completes the
                        // bean.
                        ThemeBean themeBean = new ThemeBean();
                        themeBean.setTheme(theme);
                        themeBean.setCustom_style(custom_style);
                        themeBean.setCustom_theme(isCustom?"on":"off");
                        themeBean.setCustom_bg_color(custom_bg_color);
                        ThemeBean finalThemeBean = ThemeUntil.getTheme(getActivity(),themeBean);
                        // VIP users save the theme to the server under the type "ToDay". In all
                        // three outcomes the theme is written to preferences, set on the bean and
                        // the adapter, and posted.
                        if (Util.isVip()){
                            PostRequest post = Api.getSingleton().ToDoTypeTheme("ToDay",finalThemeBean.getTheme(),
                                    finalThemeBean.getCustom_bg_color(),finalThemeBean.getCustom_style(),finalThemeBean.getCustom_theme());
                            HttpRequest.getSingleton().okhttpPost(post, new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    // The server accepted the theme, so its pending-change markers
                                    // in standbyString2 are cleared before it is saved.
                                    finalThemeBean.setStandbyString2("");
                                    SPUtil.putString(KeyUtil.ToDo_Within_ToDay_Theme,JSONObject.toJSONString(finalThemeBean));
                                    toDoTypeBean.setTheme(finalThemeBean);
                                    if (adapter!=null){
                                        adapter.setTheme(finalThemeBean);
                                    }
                                    LogUtil.i("是不是通过接口======成功==="+String.valueOf(finalThemeBean));
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                }
                                @Override
                                public void onFailed(String error) {
                                    // On a failed request ConversionBean.setLocalUpdataData with
                                    // "skin" records a pending change on the bean before saving,
                                    // the same as the non-VIP path below.
                                    ConversionBean.setLocalUpdataData(finalThemeBean, "skin");
                                    SPUtil.putString(KeyUtil.ToDo_Within_ToDay_Theme,JSONObject.toJSONString(finalThemeBean));
                                    toDoTypeBean.setTheme(finalThemeBean);
                                    if (adapter!=null){
                                        adapter.setTheme(finalThemeBean);
                                    }
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                }
                            });
                        }else{
                            ConversionBean.setLocalUpdataData(finalThemeBean, "skin");
                            SPUtil.putString(KeyUtil.ToDo_Within_ToDay_Theme,JSONObject.toJSONString(finalThemeBean));
                            toDoTypeBean.setTheme(finalThemeBean);
                            if (adapter!=null){
                                adapter.setTheme(finalThemeBean);
                            }
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        }
                    }
                });
                // Shown as a full-width sheet along the bottom; the attributes read first are
                // written back after the gravity and layout have been set.
                WindowManager.LayoutParams lp =skinDialog.getWindow().getAttributes();
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                skinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(lp);
                skinDialog.show();
                break;
            case R.id.tvChangeToDoType:
                List<String> menus=new ArrayList<>();
                menus.add("全部待办");
                menus.add("今日待办");
                menus.add("未来待办");
                menus.add("已过期");
                menus.add("已完成/已放弃");
                DialogUtil.ShowToDoShowTypeMenu(getActivity(), binding.rlMainLayout, menus, "今日待办", new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        switch (position){
                            case 1:
                                break;
                            default:
                                Event event = new Event();
                                event.setWhat("ToDoChangeChangeType");
                                event.setData(menus.get(position));
                                EventBus.getDefault().post(event);

                        }
                    }
                    @Override
                    public void onDissMiss() {
                    }
                });
                break;
            // Both cancel controls clear the adapter's selection and leave batch mode.
            case R.id.tvCancl:
            case R.id.tvLongChoseCancel:
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                break;
            case R.id.tvFangQi:
                // Starts the renew-or-abandon chain at index 0 over the current selection.
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                Repeatedjudge(0,BathChoseBeans);
                break;
            case R.id.tvDelete:
                if (BathChoseBeans.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                // Deletion starts only from the confirm dialog's positive callback; cancelling
                // does nothing.
                DialogUtil.showCommDialog(getActivity(), "删除"
                        , "确定删除吗？数据可在回收站中找回。", new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                DeleteHttp(0,BathChoseBeans);
                            }
                            @Override
                            public void onFail() {
                            }
                        });
                break;
            // Only posts ShowAccount; nothing changes locally.
            case R.id.tvNoteMenu:
                Event event = new Event();
                event.setWhat("ShowAccount");
                EventBus.getDefault().post(event);
                break;
            // The banner dismissal is stored on the application object, so it holds across
            // screens. The posted event also reaches this fragment's own handler, which recomputes
            // showUnLogin and reposts the bean.
            case R.id.tvStausDelete:
                BaseApplication.getInstance().setHiddenUnLogin(true);
                Event eventss = new Event();
                eventss.setWhat("UnLoginStatusChange");
                EventBus.getDefault().post(eventss);
                break;

        }
    }
    /**
     * Deletes list[index] and advances through SucceeNum; the index must lie within the list, so
     * the list must not be empty. Each item first gets a copy in the recycle bin through
     * insertTodoBlock. With three items the steps run at 0, 1 and 2; after the third, SucceeNum
     * equals 3, is reset to 0, batch mode ends and the list reloads. Local-only steps recurse
     * directly, one stack frame per item.
     */
    private void DeleteHttp(int index,List<StandBysChildBean> list){
        StandBysChildBean standBysChildBean = list.get(index);
        // Non-VIP: an item for which Util.isLocal holds on its server id is removed outright; an
        // item with a server id stays stored with delete_at set to now.
        if (!Util.isVip()){
            if (Util.isLocal(standBysChildBean.getServer_id())){
                RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                StandByChildUntils.getInstance().delete(standBysChildBean);
            }else{
                RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                standBysChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                StandByChildUntils.getInstance().insert(standBysChildBean);
            }
            SucceeNum+=1;
            if (SucceeNum == list.size()) {
                SucceeNum = 0;
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            } else {
                DeleteHttp(SucceeNum,list);
            }
        }else{
            // VIP: items without a server id are removed locally and no request is sent.
            if (Util.isLocal(standBysChildBean.getServer_id())){
                RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                StandByChildUntils.getInstance().delete(standBysChildBean);
                SucceeNum+=1;
                if (SucceeNum == list.size()) {
                    SucceeNum = 0;
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                } else {
                    DeleteHttp(SucceeNum,list);
                }
            }else{
                // Server items are deleted by chunk id. Success removes the local row; failure
                // keeps it with delete_at set, as on the non-VIP path, so the batch carries on
                // either way.
                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().ToDoBlockDelete(standBysChildBean.getChunk_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                        StandByChildUntils.getInstance().delete(standBysChildBean);
                        SucceeNum+=1;
                        if (SucceeNum == list.size()) {
                            SucceeNum = 0;
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                        } else {
                            DeleteHttp(SucceeNum,list);
                        }
                    }
                    @Override
                    public void onFailed(String error) {
                        RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                        standBysChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                        StandByChildUntils.getInstance().insert(standBysChildBean);
                        SucceeNum+=1;
                        if (SucceeNum == list.size()) {
                            SucceeNum = 0;
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                        } else {
                            DeleteHttp(SucceeNum,list);
                        }
                    }
                });
            }

        }

    }
    /**
     * Pins or unpins list[index] and steps through SucceeNum the same way DeleteHttp does.
     * Stringon "on" sets top_at to now; any other value sets it to 0.
     */
    private void setTopHttp(int index,List<StandBysChildBean> list,String Stringon){
        StandBysChildBean standBysChildBean = list.get(index);
        standBysChildBean.setTop(Stringon);
        standBysChildBean.setTop_at(Stringon.equals("on")? SystemUtil.getlongcurrentTimeMillis():0);
        if (!Util.isVip()){
            // Non-VIP: only an item with a server id gets the pending "top" marker; local-only
            // items are simply updated.
            if (!Util.isLocal(standBysChildBean.getServer_id())){
                ConversionBean.setLocalUpdataData(standBysChildBean,"top");
            }
            StandByChildUntils.getInstance().update(standBysChildBean);
            SucceeNum+=1;
            if (SucceeNum == list.size()) {
                SucceeNum = 0;
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            } else {
                setTopHttp(SucceeNum,list,Stringon);
            }
        }else{
            // VIP: the new top state is sent for the chunk. Success stores the server's update_at;
            // failure adds the pending "top" marker and still updates locally, so the batch
            // continues either way.
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoBlockToping(standBysChildBean.getChunk_id(), standBysChildBean.getTop(), standBysChildBean.getTop_at()), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String json) {
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    long update_at = jsonObject.getLong("update_at");
                    jsonObject.getString("top_at");
                    standBysChildBean.setUpdate_at(update_at);
                    StandByChildUntils.getInstance().update(standBysChildBean);
                    SucceeNum+=1;
                    if (SucceeNum == list.size()) {
                        SucceeNum = 0;
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    } else {
                        setTopHttp(SucceeNum,list,Stringon);
                    }
                }
                @Override
                public void onFailed(String error) {
                    ConversionBean.setLocalUpdataData(standBysChildBean,"top");
                    StandByChildUntils.getInstance().update(standBysChildBean);
                    SucceeNum+=1;
                    if (SucceeNum == list.size()) {
                        SucceeNum = 0;
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    } else {
                        setTopHttp(SucceeNum,list,Stringon);
                    }
                }
            });
        }
    }
    /**
     * Turns tab taps into Go* events for the parent; tvToDoNote is this tab, so it returns without
     * posting anything.
     */
    public void onChangFragment(View view){
        Event event = new Event();
        switch (view.getId()){
            case R.id.tvAccount:
                event.setWhat("GoAccount");
                break;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvToDoNote:
                return;
            case R.id.tvRemindNote:
                event.setWhat("GoRemind");
                break;
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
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
        isHidden=hidden;
        LogUtil.i("隐藏=========="+hidden);
        if (!hidden){
            SyncData();
            ShowOnPauseStatusBarColor(!hidden);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while visible, so a hidden tab does not requery the store on resume.
        if (!isHidden){
            SyncData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event == null) {
            return;
        }
        // isHidden is false inside this check, so the status bar receives the theme's own text
        // flags.
        if (event.getWhat().equals("ParentShow")){
            if (!isHidden){
                ShowOnPauseStatusBarColor(isHidden);
            }
        }
        // A cancelled search leaves batch mode, but only while this tab is visible.
        if (event.getWhat().equals("CancelSerach")) {
            if (!isHidden){
                adapter.setCancel();
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            }
        }
        // These blocks only record which tab the parent shows; the observer reads the value on its
        // next pass.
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
        // After logout or a banner dismissal the banner flag is recomputed with the same rule as
        // in onCreateView and the bean reposted.
        if (event.getWhat().equals("LoginOut")) {
            toDoTypeBean.setShowUnLogin(!Util.isLogin()&&!BaseApplication.getInstance().getHiddenUnLogin());
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        if (event.getWhat().equals("UnLoginStatusChange")){
            toDoTypeBean.setShowUnLogin(!Util.isLogin()&&!BaseApplication.getInstance().getHiddenUnLogin());
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
        }
        // The badge is hidden at zero unread and shows the count otherwise.
        if (event.getWhat().equals("NotificationSync")){
            int size = NotificationUntils.getInstance().selectUnRead().size();
            qBadgeView.hide(size==0);
            qBadgeView.setBadgeNumber( NotificationUntils.getInstance().selectUnRead().size());
        }
        if (event.getWhat().equals("ChangeFolder")) {
            if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))){
                binding.tvNoteMenu.setText("全部");
            }else{
                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
                if (folderBean==null){
                    binding.tvNoteMenu.setText("全部");
                }else{
                    binding.tvNoteMenu.setText(folderBean.getFolder_name());
                }
            }
        }
        LogUtil.i("待办是否收到了改变==============今日=="+event.getWhat());
    }
    /**
     * Recolors the status bar from the saved theme, with "theme11" as the fallback. The theme's
     * text flags are applied and then replaced: true ends with only
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false applies the theme's flags again.
     */
    public void ShowOnPauseStatusBarColor(boolean isPause){
        ThemeBean theme=null;
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_ToDay_Theme))){
            theme = ThemeUntil.getThemeStr(getActivity(),"theme11");
        }else{
            ThemeBean themeBean = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_ToDay_Theme), ThemeBean.class);
            if (themeBean==null){
                theme = ThemeUntil.getThemeStr(getActivity(),"theme11");
            }else{
                theme= ThemeUntil.getTheme(getActivity(), themeBean);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的背景色
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(getActivity(), theme)));
            //设置状态栏文字的颜色
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), theme));
            if (isPause){
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else{
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), theme));
            }
        }
    }
    /**
     * One step of the abandon chain for item index: CalendarUtil.getNextConstantDay gives the
     * item's next date. If Util.isLocal holds for it or CalendarUtil.isExceed says it has passed,
     * the item is abandoned; otherwise it is renewed to that date. Both callees continue with
     * index+1, so the chain switches between them item by item until the last index.
     */
    private void Repeatedjudge(int index,List<StandBysChildBean> BathsList){
        StandBysChildBean Bean = BathsList.get(index);
        String str_Constant_at_s = CalendarUtil.getNextConstantDay(Bean);
        if (Util.isLocal(str_Constant_at_s) || CalendarUtil.isExceed(Bean,str_Constant_at_s)){
            //到期
            BathToFangQi(index,BathsList);
        }else{
            setConstant(index,str_Constant_at_s,BathsList);
        }

    }
    /**
     * Renews a repeating item: a clone with id cleared, no server id, a chunk id from the current
     * time and closed "on" records this occurrence as closed, while the original moves on to
     * setConstant_at. The clone is taken before constant_at changes, so it keeps the old date.
     */
    private void setConstant(int index, String setConstant_at,List<StandBysChildBean> BathsList) {
        StandBysChildBean Bean = BathsList.get(index);
        // A null entry returns at once, and no later item in the chain is visited.
        if (Bean == null) {
            return;
        }
        // The doer fields come from the current user and are set on the original only.
        String doer_id = RoleCheckUtil.getUserDoer_id();
        String doer_nickname = RoleCheckUtil.getUserNickname();
        String doer_name = RoleCheckUtil.getUserName();
        StandBysChildBean NextDayBean = Bean.clone();
        NextDayBean.setId(null);
        NextDayBean.setDone("on");
        NextDayBean.setServer_id("");
        NextDayBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        NextDayBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        // This later setDone is the one that holds: the clone ends with done "off" and closed
        // "on".
        NextDayBean.setDone("off");
        NextDayBean.setClosed("on");
        Bean.setDoer_id(doer_id);
        Bean.setDoer_nickname(doer_nickname);
        Bean.setDoer_username(doer_name);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long creat_time=0;
        // The clone's create_at is its constant_at date combined with the current time of day.
        // Example: constant_at D parses to midnight of D; at 14:05:09 now, this gives D 14:05:09
        // with milliseconds 0, and that millisecond value is multiplied by 1000 before storing. If
        // parsing fails, creat_time stays 0 and the clone keeps the cloned create_at.
        try {
            Date date = simpleDateFormat.parse(NextDayBean.getConstant_at());
            if (date!=null){
                Calendar c = Calendar.getInstance();
                //先获取系统时间的时分秒
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                int seconde = c.get(Calendar.SECOND);
                //再将日期set进去
                c.setTime(date);
                //设置 小时
                c.set(Calendar.HOUR_OF_DAY,hour);
                //设置 分钟
                c.set(Calendar.MINUTE,minute);
                //设置 秒
                c.set(Calendar.SECOND,seconde);
                creat_time= c.getTimeInMillis()*1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtil.i("Constant_at========"+creat_time);
        if (creat_time>0){
            NextDayBean.setCreate_at(creat_time);
        }
        // The parent note is looked up by note_id; without one the method returns before saving
        // anything, the chain stops here and batch mode stays on.
        StandBysBean noteId = StandByUntils.getInstance().selectNoteId(Bean.getNote_id());
        if (noteId==null){
            return;
        }
        List<StandBysChildBean> standBysChildBeans=new ArrayList<>();
        List<StandBysChildBean> updataBean=new ArrayList<>();
        List<StandBysChildBean> remBeans=new ArrayList<>();
        // Same test as in Repeatedjudge. When the date is valid, the original goes into updataBean
        // with its new date; a passed or unset date instead marks it deleted and puts it in
        // remBeans.
        if (Util.isLocal(setConstant_at)||CalendarUtil.isExceed(Bean,setConstant_at)){
            Bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            remBeans.add(Bean);
        }else{
            Bean.setConstant_at(setConstant_at);
            updataBean.add(Bean);
        }
        // The clone is the only new record sent in the request.
        standBysChildBeans.add(NextDayBean);
        // Three cases: when the original or the parent note has no server id, both rows are saved
        // locally and the alarm is updated unless Util.isVips holds. When both have server ids, a
        // non-VIP user gets the "Constant_at" pending marker and a local save without an alarm
        // update, and a VIP user sends one UpdateStandbyNotes request.
        if (!Util.isVip()){
            if (Util.isLocal(Bean.getServer_id())){
                StandByChildUntils.getInstance().insert(NextDayBean);
                StandByChildUntils.getInstance().insert(Bean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(Bean);
                }
                // The last index ends batch mode and reloads; otherwise the chain continues with
                // the next item.
                if (index+1==BathsList.size()){
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                }else{
                    Repeatedjudge(index+1,BathsList);
                }
            }else{
                if (Util.isLocal(noteId.getServer_id())){
                    StandByChildUntils.getInstance().insert(NextDayBean);
                    StandByChildUntils.getInstance().insert(Bean);
                    if (!Util.isVips()) {
                        SetAlarmTimer.UpdateStandBy(Bean);
                    }
                    if (index+1==BathsList.size()){
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    }else{
                        Repeatedjudge(index+1,BathsList);
                    }
                }else{
                    // The "Constant_at" marker goes into standbyString2, a JSON array of pending
                    // changes, only when the original was renewed rather than deleted.
                    if (!(Util.isLocal(setConstant_at)||CalendarUtil.isExceed(Bean,setConstant_at))){
                        List<String> data = ConversionBean.StatusConversion(Bean.getStandbyString2());
                        data.add("Constant_at");
                        Bean.setStandbyString2(JSONObject.toJSONString(data));
                    }
                    StandByChildUntils.getInstance().insert(Bean);
                    StandByChildUntils.getInstance().insert(NextDayBean);
                    if (index+1==BathsList.size()){
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    }else{
                        Repeatedjudge(index+1,BathsList);
                    }
                }
            }
        }else{
            if (Util.isLocal(Bean.getServer_id())){
                StandByChildUntils.getInstance().insert(NextDayBean);
                StandByChildUntils.getInstance().insert(Bean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(Bean);
                }
                if (index+1==BathsList.size()){
                    toDoTypeBean.setBath(false);
                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                    adapter.setCancel();
                    SyncData();
                }else{
                    Repeatedjudge(index+1,BathsList);
                }
            }else{
                if (Util.isLocal(noteId.getServer_id())){
                    StandByChildUntils.getInstance().insert(NextDayBean);
                    StandByChildUntils.getInstance().insert(Bean);
                    if (!Util.isVips()) {
                        SetAlarmTimer.UpdateStandBy(Bean);
                    }
                    if (index+1==BathsList.size()){
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    }else{
                        Repeatedjudge(index+1,BathsList);
                    }
                }else{
                    // One request carries the parent note, the new clone, the updated original and
                    // any removed original.
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateStandbyNotes(noteId, standBysChildBeans, updataBean, remBeans), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String json) {
                            JSONObject jsonObject = JSONObject.parseObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only the code OperationSuccess counts as success; any other code
                            // takes the same local fallback as onFailed.
                            if (code.equals("OperationSuccess")) {
                                long update_at = jsonObject.getLong("update_at");
                                for (int j = 0; j < updataBean.size(); j++) {
                                    updataBean.get(j).setStandbyString2("");
                                }
                                StandByChildUntils.getInstance().insertInTx(updataBean);
                                // new_chunk_ids is matched to standBysChildBeans by position. That
                                // list holds only the clone, so the first id becomes its chunk id
                                // and server id, together with the parent's note id and the
                                // reply's update_at. The reply must list no more ids than new
                                // records sent.
                                JSONArray new_chunk_ids = (JSONArray) JSON.parse(jsonObject.getString("new_chunk_ids"));
                                for (int j = 0; j < new_chunk_ids.size(); j++) {
                                    standBysChildBeans.get(j).setChunk_id((String) new_chunk_ids.get(j));
                                    standBysChildBeans.get(j).setNote_id(Bean.getNote_id());
                                    standBysChildBeans.get(j).setServer_id((String) new_chunk_ids.get(j));
                                    standBysChildBeans.get(j).setUpdate_at(update_at);
                                    StandByChildUntils.getInstance().insert(standBysChildBeans.get(j));
                                }
                                StandByChildUntils.getInstance().insert(Bean);
                                if (index + 1 == BathsList.size()) {
                                    toDoTypeBean.setBath(false);
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                    adapter.setCancel();
                                    SyncData();
                                } else {
                                    Repeatedjudge(index + 1, BathsList);
                                }
                            }else{
                                if (!(Util.isLocal(setConstant_at)||CalendarUtil.isExceed(Bean,setConstant_at))){
                                    List<String> data = ConversionBean.StatusConversion(Bean.getStandbyString2());
                                    data.add("Constant_at");
                                    Bean.setStandbyString2(JSONObject.toJSONString(data));
                                }
                                StandByChildUntils.getInstance().insert(Bean);
                                StandByChildUntils.getInstance().insert(NextDayBean);
                                if (!Util.isVips()) {
                                    SetAlarmTimer.UpdateStandBy(Bean);
                                }
                                if (index+1==BathsList.size()){
                                    toDoTypeBean.setBath(false);
                                    toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                    adapter.setCancel();
                                    SyncData();
                                }else{
                                    Repeatedjudge(index+1,BathsList);
                                }
                            }
                        }
                        @Override
                        public void onFailed(String error) {
                            if (!(Util.isLocal(setConstant_at)||CalendarUtil.isExceed(Bean,setConstant_at))){
                                List<String> data = ConversionBean.StatusConversion(Bean.getStandbyString2());
                                data.add("Constant_at");
                                Bean.setStandbyString2(JSONObject.toJSONString(data));
                            }
                            StandByChildUntils.getInstance().insert(Bean);
                            StandByChildUntils.getInstance().insert(NextDayBean);
                            if (!Util.isVips()) {
                                SetAlarmTimer.UpdateStandBy(Bean);
                            }
                            if (index+1==BathsList.size()){
                                toDoTypeBean.setBath(false);
                                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                                adapter.setCancel();
                                SyncData();
                            }else{
                                Repeatedjudge(index+1,BathsList);
                            }
                        }
                    });
                }
            }
        }
    }
    /**
     * An index equal to the list size ends batch mode and reloads without touching any item.
     */
    private void BathToFangQi(int finalindex, List<StandBysChildBean> BathChoseBeans){
        if (finalindex==BathChoseBeans.size()){
            toDoTypeBean.setBath(false);
            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
            adapter.setCancel();
            SyncData();
            return;
        }
        StandBysChildBean standBysChildBean=BathChoseBeans.get(finalindex);
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id());
        String doer_id=RoleCheckUtil.getUserDoer_id();
        String doer_nickname=RoleCheckUtil.getUserNickname();
        String doer_name=RoleCheckUtil.getUserName();
        // Abandoning means done "off", closed "on", done_at set to now, and the current user
        // recorded as the doer.
        standBysChildBean.setDone("off");
        standBysChildBean.setClosed("on");
        standBysChildBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        standBysChildBean.setDoer_id(doer_id);
        standBysChildBean.setDoer_nickname(doer_nickname);
        standBysChildBean.setDoer_username(doer_name);
        // The request is skipped for non-VIP users and for items without a server id, and the item
        // is saved locally instead. The "update" pending marker is added only when the item has a
        // server id.
        if (!Util.isVip()||Util.isLocal(standBysChildBean.getServer_id())){
            if (!Util.isLocal(standBysChildBean.getServer_id())){
                List<String> data = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                data.add("update");
                standBysChildBean.setStandbyString2(JSONObject.toJSONString(data));
            }
            StandByChildUntils.getInstance().insert(standBysChildBean);
            // Continues with Repeatedjudge rather than this method, so the next item is checked
            // for renewal before it is abandoned.
            if (finalindex+1==BathChoseBeans.size()) {
                toDoTypeBean.setBath(false);
                toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                adapter.setCancel();
                SyncData();
            } else {
                Repeatedjudge(finalindex+1,BathChoseBeans);
            }
        }else{
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoUpdate(standBysChildBean), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String json) {
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only an OperationSuccess reply clears the pending markers. Any other code
                    // takes the same local fallback as a failed request.
                    if (code.equals("OperationSuccess")) {
                        standBysChildBean.setStandbyString2("");
                        StandByChildUntils.getInstance().insert(standBysChildBean);
                        if (finalindex+1==BathChoseBeans.size()) {
                            toDoTypeBean.setBath(false);
                            toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                            adapter.setCancel();
                            SyncData();
                        } else {
                            Repeatedjudge(finalindex+1,BathChoseBeans);
                        }
                    }else{
                        onFailed(msg);
                    }
                }
                @Override
                public void onFailed(String error) {
                    // On failure the "update" marker is added to the pending list and the item
                    // saved locally, then the chain continues, so one failed item does not stop
                    // the batch.
                    List<String> data = ConversionBean.StatusConversion(standBysChildBean.getStandbyString2());
                    data.add("update");
                    standBysChildBean.setStandbyString2(JSONObject.toJSONString(data));
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    if (finalindex+1==BathChoseBeans.size()) {
                        toDoTypeBean.setBath(false);
                        toDoWithToDayViewModel.getToDo().postValue(toDoTypeBean);
                        adapter.setCancel();
                        SyncData();
                    } else {
                        Repeatedjudge(finalindex+1,BathChoseBeans);
                    }

                }
            });
        }
    }

}
