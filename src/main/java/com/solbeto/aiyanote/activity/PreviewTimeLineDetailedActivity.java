/*
 * Shows a read-only preview of a timeline note taken from a history record and lets the user
 * restore it. onCreate first copies the intent extras into fields through getBundle, then
 * assignViews parses the record, the note inside it and its list of timeline entries, fills the
 * adapter in preview mode, hides the editing controls and wires the back and restore buttons.
 * setBackgroundColore applies the note's theme to the title bar, the content area, the status bar
 * and the adapter, then calls setTitleLeftdw to place a privacy or team icon beside the title.
 * Restoring goes to the local or the server history utility depending on isLocal, and either one's
 * failure text is posted to the etImage handler, which shows it as a toast.
 */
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
import com.solbeto.aiyanote.adapter.TimeLineDetaileAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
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

public class PreviewTimeLineDetailedActivity extends BaseActivity {
    public static String CREATE_NOTE = "TIMELINEDETAILEDACTIVITY_CREATE_NOTE";
    public static String LoadNoteId = "";
    public static String note_id;
    private RelativeLayout titleLayout;
    private RelativeLayout content_layout;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView tvSkin;
    private ImageView tvMenu;
    private RecyclerView recyclerview;
    private TextView none;
    private ImageView add;
    private ThemeBean Background;
    /**
     * Entries parsed from the record's blocks; assignViews replaces this list and hands it to the
     * adapter.
     */
    private List<TimeLineModeBean> list = new ArrayList<>();
    private List<TimeLineModeBean> ChoseList = new ArrayList<>();
    /**
     * Title-bar views that setBackgroundColore recolors: TextViews get a text color and ImageViews
     * a tint or no tint. Created on first use in assignViews and appended to there.
     */
    private List<Object> objectViews;
    private LinearLayout MroeChoseLayout;
    private TextView Topping;
    private TextView Delete;
    private TextView tvCancl;
    private View Timeline;
    private TimeLineDetaileAdapter adapter;
    private RefreshLayout refreshLayout;
    private int SucceeNum = 0;
    private TextView tvSubmit;

    private boolean InvertedOrder = false;
    private TimeLineBean bean;
    private PopupWindow popupWindow;
    /**
     * JSON of the OperatingRecordBean from the "beanString" extra. assignViews parses it for
     * display, and each restore tap parses it again.
     */
    private String beanString = "";
    /**
     * False unless the "isLocal" extra is present. It selects LocalHistoryDataUtils over
     * HistoryDataUtils, and it skips the free-account check on restore.
     */
    private boolean isLocal = false;
    private String oldBean;
    /**
     * From the "isDisable" extra, default false. When true, a restore tap only shows the disable
     * dialog for teamBean.
     */
    private boolean isDisable;
    /**
     * Parsed from the "teamBean" extra only when that key exists and StringUtils.isNull rejects
     * its value; otherwise it stays null.
     */
    private ContactManagementBean teamBean;
    private boolean isDialog;

    private boolean Middle;
    /**
     * Must run after getBundle, because it parses beanString, which getBundle fills.
     */
    private void assignViews() {
        titleLayout = findViewById(R.id.title_layout);
        content_layout = findViewById(R.id.content_layout);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvSkin = findViewById(R.id.tvSkin);
        tvMenu = findViewById(R.id.tvMenu);
        recyclerview = findViewById(R.id.recyclerview);
        none = findViewById(R.id.none);
        add = findViewById(R.id.add);
        MroeChoseLayout = findViewById(R.id.more_chose_layout);
        Topping = findViewById(R.id.Topping);
        Delete = findViewById(R.id.Delete);
        tvCancl = findViewById(R.id.tvCancl);
        Timeline = findViewById(R.id.Timeline);
        Topping.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvSubmit = findViewById(R.id.tvSubmit);
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(ivBack);
        objectViews.add(tvTitle);
        objectViews.add(tvSkin);
        objectViews.add(tvMenu);
        // The record wraps the note: getContent holds the TimeLineBean JSON and getBlocks holds a
        // JSON array of timeline entries. If either one fails to parse, the screen shows a toast
        // and closes.
        OperatingRecordBean operatingRecordBean = JsonUtil.getBean(beanString, OperatingRecordBean.class);
        if (operatingRecordBean == null) {
            ToastUtil.show("当前便签不存在");
            finish();
            return;
        }
        bean = JsonUtil.getBean(operatingRecordBean.getContent(), TimeLineBean.class);
        if (bean == null) {
            ToastUtil.show("当前便签不存在");
            finish();
            return;
        }
        tvTitle.setText(bean.getTitle());
        Background = ThemeUntil.getTheme(activity, bean);
        List<TimeLineModeBean> beans = new ArrayList<>();
        // Each array element is read back as a string and parsed on its own. A missing or empty
        // blocks string leaves the list empty, so the placeholder is shown below.
        if (!TextUtils.isEmpty(operatingRecordBean.getBlocks())) {
            JSONArray jsonArray = (JSONArray) JSON.parse(operatingRecordBean.getBlocks());
            for (int i = 0; i < jsonArray.size(); i++) {
                beans.add(JsonUtil.getBean(jsonArray.getString(i), TimeLineModeBean.class));
            }
        }
        list = new ArrayList<>(beans);
        oldBean = JSONObject.toJSONString(bean);
        adapter = new TimeLineDetaileAdapter(activity, list, Background);
        adapter.setPreview(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setAdapter(adapter);
        // With no entries, the placeholder view replaces both the list and the Timeline decoration
        // view.
        if (list.isEmpty()) {
            recyclerview.setVisibility(View.GONE);
            Timeline.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            Timeline.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        // Preview mode hides the skin, menu and add controls, and turns off pull-to-refresh and
        // load-more.
        tvSkin.setVisibility(View.GONE);
        tvMenu.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        add.setVisibility(View.GONE);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after the adapter is created, because setBackgroundColore calls adapter.setColor.
        setBackgroundColore(Background);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only server records need a paid account. A free user restoring a local record
                // goes straight on.
                if (!isLocal && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_other_title_string));
                    return;
                }
                if (isDisable){
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                // Re-parses the record on every tap instead of reusing the one parsed in
                // assignViews.
                OperatingRecordBean recordBean = JsonUtil.getBean(beanString, OperatingRecordBean.class);
                if (isLocal){
                    // Local success shows a fixed message; server success below shows whatever
                    // text the server returns. Both close the screen.
                    LocalHistoryDataUtils.getInstance().RecoverNote(recordBean, new LocalHistoryDataUtils.CallBack() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtil.show("恢复成功");
                            finish();
                        }

                        @Override
                        public void onFailed(String s) {
                            // Failure text travels as msg.obj with what = 2, the only code etImage
                            // handles. The toast then runs on the thread that created the handler,
                            // the main thread on which the activity is constructed.
                            Message message = new Message();
                            message.obj = s;
                            message.what = 2;
                            etImage.sendMessage(message);
                        }
                    });
                } else {
                    HistoryDataUtils.getInstance().RecoverNote(recordBean, new HistoryDataUtils.CallBack() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtil.show(s);
                            finish();
                        }

                        @Override
                        public void onFailed(String s) {
                            Message message = new Message();
                            message.obj = s;
                            message.what = 2;
                            etImage.sendMessage(message);
                        }
                    });
                }

            }
        });
    }


    /**
     * Resolves the theme with ThemeUntil.getTheme, then picks colors. Night mode forces a white
     * title background, the main_layout_bg content color, black text and untinted icons, and
     * leaves the status bar as it is. Outside night mode the theme's own colors and status-bar
     * styling apply.
     */
    public void setBackgroundColore(ThemeBean theme) {
        ThemeBean themeBean = ThemeUntil.getTheme(context, theme);
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            content_layout.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            for (Object object : objectViews) {
                if (object instanceof TextView) {
                    ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (object instanceof ImageView) {
                    ((ImageView) object).setColorFilter(null);
                }
            }
        } else {
            // A custom theme switched "on" with custom_style "black" gives black text and black
            // icons; any other style gives white. Without a custom theme, text is black and icons
            // keep their own colors.
            if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {
                for (Object object : objectViews) {
                    if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                        if (object instanceof TextView) {
                            ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (object instanceof ImageView) {
                            ((ImageView) object).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (object instanceof TextView) {
                            ((TextView) object).setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (object instanceof ImageView) {
                            ((ImageView) object).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }

                }

            } else {
                for (Object object : objectViews) {
                    if (object instanceof TextView) {
                        ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (object instanceof ImageView) {
                        ((ImageView) object).setColorFilter(null);
                    }
                }
            }
            // Color.parseColor expects strings such as "#RRGGBB" and throws
            // IllegalArgumentException on a malformed value.
            titleLayout.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
            content_layout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
            // Window.setStatusBarColor exists only from API 21, so older devices keep their
            // default status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, themeBean)));
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, themeBean));
            }
        }
        // The adapter and both icons use the resolved themeBean in every mode, night included.
        adapter.setColor(themeBean);
        add.setBackgroundResource(ThemeUntil.getDrawResource(themeBean.getAdd_icon(), activity));
        Drawable drawable = activity.getResources().getDrawable(ThemeUntil.getDrawResource(themeBean.getNull_data_icon(), activity));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        none.setCompoundDrawables(null, drawable, null, null);
        // Stores the theme as passed in, not the resolved themeBean.
        Background = theme;
        setTitleLeftdw(theme);
    }

    /**
     * A private note ("on") gets a lock icon when NoteJudgeUtil.GetNoteHavePrivacy returns true
     * and an unlock icon otherwise. A non-private note with a non-empty team_id gets the team
     * icon. Any other note gets no title icon.
     */
    public void setTitleLeftdw(ThemeBean theme) {
        ThemeBean themeBean = ThemeUntil.getTheme(activity, theme);
        Drawable drawable = null;
        if ("on".equals(bean.getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(bean)) {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), context));
            } else {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getUnLock_icon(), context));
            }
        } else {
            if (!TextUtils.isEmpty(bean.getTeam_id())) {
                drawable = context.getResources().getDrawable(ThemeUntil.getDrawResource(themeBean.getLeft_Team_icon(), activity));
            }
        }
        if (drawable == null) {
            tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            // theme8 in night mode tints the icon white.
            if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
            }
            // The icon is scaled to 1.4 times its minimum width on both sides, so a 20 px wide
            // icon gets a 28 × 28 box. The height is taken from the width as well, so an icon that
            // is not square is stretched to a square.
            drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 1.4), (int) (drawable.getMinimumWidth() * 1.4));
            tvTitle.setCompoundDrawables(drawable, null, null, null);
        }

    }

    //获取数据包
    private void getBundle() {
        // Without extras every field keeps its default: beanString is "", and isLocal and
        // isDisable are false.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        beanString = bundle.getString("beanString");
        if (bundle.containsKey("isLocal")) {
            isLocal = bundle.getBoolean("isLocal");
        }
        isDisable = bundle.getBoolean("isDisable",false);
        if (bundle.containsKey("teamBean") && !StringUtils.isNull(bundle.getString("teamBean"))){
            teamBean = JsonUtil.getBean(bundle.getString("teamBean"), ContactManagementBean.class);
        }
    }
    /**
     * Opens a plain preview; isDisable and teamBean stay unset.
     */
    public static void gotoActivity(Activity activity, String bean, boolean isLocal) {
        Intent intent = new Intent(activity, PreviewTimeLineDetailedActivity.class);
        intent.putExtra("beanString", bean);
        intent.putExtra("isLocal", isLocal);
        activity.startActivity(intent);
    }

    /**
     * Stores the isLocal argument under the "isDisable" key and never sets "isLocal", so the
     * opened screen has isLocal false. teamBean travels as JSON and getBundle parses it back.
     */
    public static void gotoJudgeDisableActivity(Activity activity, String bean, boolean isLocal,ContactManagementBean teamBean) {
        Intent intent = new Intent(activity, PreviewTimeLineDetailedActivity.class);
        intent.putExtra("beanString", bean);
        intent.putExtra("isDisable", isLocal);
        intent.putExtra("teamBean", JSONObject.toJSONString(teamBean));
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_timeline_detailed_activity);
        // Extras must be read before assignViews parses them.
        getBundle();
        assignViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending failure messages so that no toast arrives after the screen is gone.
        etImage.removeCallbacksAndMessages(null);
    }

    Handler etImage = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {

                ToastUtil.show(msg.obj);


            }
            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
