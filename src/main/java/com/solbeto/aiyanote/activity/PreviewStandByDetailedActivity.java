package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.TodoDetailedAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.HistoryDataUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LocalHistoryDataUtils;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 便签详情
 */
public class PreviewStandByDetailedActivity extends BaseActivity {

    /**
     * Static, so the value is one per process, shared by every instance of this activity.
     */
    public static String CREATE_NOTE = "STANDBYDETAILEDACTIVITY_CREATE_NOTE";
    /**
     * Static and written by setNoteId, so the last id set outlives the instance that set it.
     */
    public static String NoteId;

    /**
     * Must run after getBundle, since it reads beanString, isLocal, isDisable and teamBean. It
     * builds the views, fills the adapter and then themes the screen. If either parse step returns
     * null, the activity shows a toast and finishes before any adapter exists.
     */
    private void assignViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        content_layout = (RelativeLayout) findViewById(R.id.content_layout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSkin = (ImageView) findViewById(R.id.tvSkin);
        tvMenu = (ImageView) findViewById(R.id.tvMenu);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        none = (TextView) findViewById(R.id.none);
        add = (ImageView) findViewById(R.id.add);
        MroeChoseLayout = (LinearLayout) findViewById(R.id.more_chose_layout);
        Topping = (TextView) findViewById(R.id.Topping);
        Delete = (TextView) findViewById(R.id.Delete);
        tvCancl = (TextView) findViewById(R.id.tvCancl);
        refreshLayout=(RefreshLayout)findViewById(R.id.refreshLayout);
        tvSubmit = (TextView)findViewById(R.id.tvSubmit);
        // objectViews holds the title-bar views whose text colour or tint setBackgroundColore
        // changes, so it must be filled before that call.
        if (objectViews == null)
            objectViews = new ArrayList<>();
        objectViews.add(ivBack);
        objectViews.add(tvTitle);
        objectViews.add(tvSkin);
        objectViews.add(tvMenu);
        OperatingRecordBean operatingRecordBean=JsonUtil.getBean(beanString,OperatingRecordBean.class);
        if (operatingRecordBean==null){
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        // The record's content field holds the note itself as a second JSON string, so it is
        // parsed a second time.
        bean= JsonUtil.getBean(operatingRecordBean.getContent(),StandBysBean.class);
        if (bean==null){
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        Background = ThemeUntil.getTheme(activity, bean);

        tvTitle.setText(bean.getTitle());

        // A JSON snapshot of the note as it was loaded.
        oldBean = JSONObject.toJSONString(bean);
        // Skin, add and menu are hidden, and pull-to-refresh and load-more are switched off,
        // because this screen only previews the note.
        tvSkin.setVisibility(View.GONE);
        add.setVisibility(View.GONE);
        tvMenu.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        List<StandBysChildBean>childBeanList=new ArrayList<>();
        // Blocks is a JSON array string. Each element is turned back into a string and parsed into
        // a StandBysChildBean, so with no blocks the list stays empty.
        if (!TextUtils.isEmpty(operatingRecordBean.getBlocks())){
            JSONArray jsonArray= (JSONArray) JSON.parse(operatingRecordBean.getBlocks());
            for (int i = 0; i < jsonArray.size(); i++) {
                childBeanList.add(JsonUtil.getBean(jsonArray.getString(i),StandBysChildBean.class));
            }
        }
        // The parsed rows and the note's team id go to NoteOperationHelper, and only its returned
        // list is shown.
        List<StandBysChildBean>todoList=NoteOperationHelper.getInstance().get_update_setting_done_todo(bean.getTeam_id(),
                childBeanList);
        // Copies the helper's result into a new list, so later changes here do not touch the list
        // the helper returned.
        list = new ArrayList<>(todoList);
        // An empty list hides the RecyclerView and shows the "none" placeholder in its place.
        if (list.isEmpty()) {
            recyclerview.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        // Rows are converted for the adapter with the resolved theme. setPreview(true) puts the
        // adapter in its preview mode.
        adapter = new TodoDetailedAdapter(activity, ConversionBean.getTodoList(list, Background), Background);
        adapter.setPreview(true);
        adapter.setTodoBean(bean);
        adapter.showEmptyView(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerview.setAdapter(adapter);
        // Keeps up to 9999 off-screen row views cached instead of recycled, so scrolled rows are
        // not rebound.
        recyclerview.setItemViewCacheSize(9999);
        if (list.isEmpty()) {
            recyclerview.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreviewStandByDetailedActivity.this.finish();
            }
        });
        // Runs only after the adapter is created, because setBackgroundColore calls
        // adapter.setColor.
        setBackgroundColore(Background);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restoring a local record skips the role check. A server restore stops with the
                // VIP dialog when RoleCheckUtil.isFree() returns true.
                if (isLocal){
                }else {
                    if (RoleCheckUtil.isFree()) {
                        DialogUtil.showVipProblemDialog(activity, activity.getResources()
                                .getString(R.string.vip_expire_other_title_string));
                        return;
                    }
                }
                // isDisable comes only from the gotoJudgeDisableActivity extras and blocks the
                // restore with a dialog about teamBean.
                if (isDisable) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                // Parses beanString again, so the restore gets its own OperatingRecordBean
                // instance.
                OperatingRecordBean recover = JsonUtil.getBean(beanString, OperatingRecordBean.class);
                if (isLocal){
                    LocalHistoryDataUtils.getInstance().RecoverNote(recover, new LocalHistoryDataUtils.CallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // A local restore shows a fixed success message, while a server
                            // restore shows the result string the helper returns.
                            ToastUtil.show("恢复成功");
                            finish();
                        }

                        @Override
                        public void onFailed(String error) {
                            // Errors are posted as what=2 to etImage, so the toast is shown on the
                            // thread that created the Handler, the main thread.
                            Message msg=new Message();
                            msg.obj=error;
                            msg.what=2;
                            etImage.sendMessage(msg);
                        }
                    });
                }else {
                    HistoryDataUtils.getInstance().RecoverNote(recover, new HistoryDataUtils.CallBack() {
                        @Override
                        public void onSuccess(String result) {
                            ToastUtil.show(result);
                            finish();
                        }

                        @Override
                        public void onFailed(String error) {
                            Message msg=new Message();
                            msg.obj=error;
                            msg.what=2;
                            etImage.sendMessage(msg);
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Writes the static NoteId, so every instance sees the new value.
     */
    public void setNoteId(String Id) {
        NoteId = Id;
    }

    private RelativeLayout titleLayout, content_layout;
    private ImageView ivBack, tvSkin, tvMenu, add;
    private TextView tvTitle, none, Topping, Delete, tvCancl,tvSubmit;
    private RecyclerView recyclerview;
    private LinearLayout MroeChoseLayout;
    private TodoDetailedAdapter adapter;
    private PopupWindow popupWindow;
    private ThemeBean Background;
    /**
     * Stays "" when the activity is started without extras.
     */
    private String beanString = "";
    private RefreshLayout refreshLayout;
    private List<StandBysChildBean> list = new ArrayList<>();
    //选中的列表数据子类型
    private List<StandBysChildBean> ChoseList = new ArrayList<>();
    private List<Object> objectViews;


    /**
     * The argument is the unresolved theme. ThemeUntil.getTheme resolves it into the colours and
     * icons used here. In night mode the title bar and content get fixed colours, the text turns
     * black, image tints are cleared and the status bar is left alone. In day mode the custom
     * theme sets the colours: a custom theme of "on" with style "black" tints black, any other
     * style tints white, and no custom theme gives black text with no tint.
     */
    public void setBackgroundColore(ThemeBean bean) {

        ThemeBean themeBean = ThemeUntil.getTheme(context, bean);
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            content_layout.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            for (Object ob : objectViews) {
                if (ob instanceof TextView) {
                    ((TextView) ob).setTextColor(activity.getResources().getColor(R.color.black));

                } else if (ob instanceof ImageView) {
                    ((ImageView) ob).setColorFilter(null);
                }
            }
        } else {
            //判断自定义主题
            if (!Util.isLocal(bean.getCustom_theme()) && bean.getCustom_theme().equals("on")) {
                for (Object ob : objectViews) {
                    if (!Util.isLocal(bean.getCustom_style()) && bean.getCustom_style().equals("black")) {
                        if (ob instanceof TextView) {
                            ((TextView) ob).setTextColor(activity.getResources().getColor(R.color.black));

                        } else if (ob instanceof ImageView) {
                            ((ImageView) ob).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (ob instanceof TextView) {
                            ((TextView) ob).setTextColor(activity.getResources().getColor(R.color.white));

                        } else if (ob instanceof ImageView) {
                            ((ImageView) ob).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }
                }
            } else {
                for (Object ob : objectViews) {
                    if (ob instanceof TextView) {
                        ((TextView) ob).setTextColor(activity.getResources().getColor(R.color.black));

                    } else if (ob instanceof ImageView) {
                        ((ImageView) ob).setColorFilter(null);
                    }
                }
            }
            // Color.parseColor throws IllegalArgumentException if the theme's colour string is not
            // a valid colour.
            titleLayout.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
            content_layout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
            // Window.setStatusBarColor needs API 21, and the system-bar flag must be set for the
            // colour to show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, themeBean)));
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, themeBean));
            }
        }

        adapter.setColor(themeBean);
        add.setBackgroundResource(ThemeUntil.getDrawResource(themeBean.getAdd_icon(), activity));

        Drawable drawable = activity.getResources().getDrawable(ThemeUntil.getDrawResource(themeBean.getNull_data_icon(), activity));
        // setCompoundDrawables draws a drawable only with its bounds set, so the bounds are set to
        // the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        none.setCompoundDrawables(null, drawable, null, null);


        // Stores the unresolved theme, not the resolved one, then refreshes the title icon for it.
        Background = bean;
        setTitleLeftdw(bean);

    }

    /**
     * Chooses the icon at the left of the title. With privacy "on" it uses the lock icon when
     * NoteJudgeUtil.GetNoteHavePrivacy is true and the unlock icon otherwise. Without privacy it
     * uses the team icon only when team_id is non-empty. Otherwise it clears the icons.
     */
    public void setTitleLeftdw(ThemeBean bean) {
        ThemeBean themeBean = ThemeUntil.getTheme(activity, bean);
        Drawable drawableUnLock = null;
        if ("on".equals(this.bean.getPrivacy())){
            if (NoteJudgeUtil.GetNoteHavePrivacy(this.bean)){
                 drawableUnLock=context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Lock_icon(),context));
            }else {
                 drawableUnLock=context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getUnLock_icon(),context));
            }
        }else {
            if (!TextUtils.isEmpty(this.bean.getTeam_id())) {
                drawableUnLock=context.getResources().getDrawable(ThemeUntil.getDrawResource(themeBean.getLeft_Team_icon(),activity));
            }
        }
        if (drawableUnLock==null){
            tvTitle.setCompoundDrawables(null, null, null, null);
        }else {
            // Only theme8 in night mode tints the icon white.
            if (themeBean.getTheme().equals("theme8")&&SPUtil.getBoolean(KeyUtil.isNight)){
                drawableUnLock= BitmapUtil.tintDrawable(drawableUnLock,
                        ColorStateList.valueOf(Color.WHITE));
            }
            // Both sides use the minimum width, so the icon is a square 1.4 times that width. A 20
            // px wide icon becomes 28 by 28 after the int cast.
            drawableUnLock.setBounds(0,0,(int)(drawableUnLock.getMinimumWidth()*1.4),(int)(drawableUnLock.getMinimumWidth()*1.4));
            tvTitle.setCompoundDrawables(drawableUnLock, null, null, null);
        }
    }

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        beanString = bundle.getString("beanString");
        // isLocal keeps its default false unless the extra is present.
        if (bundle.containsKey("isLocal")){
            isLocal=bundle.getBoolean("isLocal");
        }
        isDisable = bundle.getBoolean("isDisable", false);
        // teamBean is parsed only when the extra exists and StringUtils.isNull rejects its string,
        // so otherwise it stays null.
        if (bundle.containsKey("teamBean") && !StringUtils.isNull(bundle.getString("teamBean"))) {
            teamBean = JsonUtil.getBean(bundle.getString("teamBean"), ContactManagementBean.class);
        }


    }

    public static String LoadNoteId = "";

    /**
     * Opens the preview for a server record, since isLocal stays false.
     */
    public static void gotoActivity(Activity activity, String beanString) {
        Intent intent = new Intent(activity, PreviewStandByDetailedActivity.class);
        intent.putExtra("beanString", beanString);
        activity.startActivity(intent);
    }
    /**
     * The isLocal flag chooses which helper RecoverNote is called on.
     */
    public static void gotoActivity(Activity activity, String beanString,boolean isLocal) {
        Intent intent = new Intent(activity, PreviewStandByDetailedActivity.class);
        intent.putExtra("beanString", beanString);
        intent.putExtra("isLocal",isLocal);
        activity.startActivity(intent);
    }

    /**
     * teamBean is passed as a JSON string and parsed back in getBundle.
     */
    public static void gotoJudgeDisableActivity(Activity activity, String beanString, boolean isDisable, ContactManagementBean teamBean) {
        Intent intent = new Intent(activity, PreviewStandByDetailedActivity.class);
        intent.putExtra("beanString", beanString);
        intent.putExtra("isDisable", isDisable);
        intent.putExtra("teamBean", JSONObject.toJSONString(teamBean));
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_standby_detailed_activity);
        // Extras must be read before assignViews, which parses beanString.
        getBundle();
        assignViews();

    }

    StandBysBean bean;
    private String oldBean;
    private boolean Middle, isDialog;
    private int SucceeNum = 0;
    private int DownImageSucceeNum = 0;
    private boolean isDisable;
    //归属团队
    private ContactManagementBean teamBean;
    private boolean isLocal=false;
    /**
     * Created when the activity is constructed, so it uses the main thread's Looper. It shows only
     * what=2 messages, toasting msg.obj, and returns false.
     */
    Handler etImage=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==2){
                ToastUtil.show(msg.obj);
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so no restore-error toast is shown after the
        // activity is destroyed.
        etImage.removeCallbacksAndMessages(null);
    }
}
