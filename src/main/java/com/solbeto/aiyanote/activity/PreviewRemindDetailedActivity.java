/*
 * Shows a read-only preview of a reminder note taken from an operating-record history entry, and
 * lets the user restore that note. The entry arrives as a JSON string in the launching intent.
 * getBundle reads it, assignViews parses it into the header, child list and theme, and
 * setBackgroundColore then tints the screen. The restore button sends the record to either the
 * local or the remote history utility. Failures from those callbacks go through the etImage
 * handler, which shows a toast.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.RemindDetailedAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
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
 * Entered through gotoActivity or gotoJudgeDisableActivity, which put the extras that getBundle
 * later reads.
 */
public class PreviewRemindDetailedActivity extends BaseActivity {
    public static String Note_id;
    private TextView tvTitle;
    private RelativeLayout titleLayout;
    private ImageView ivBack;
    private ImageView tvSkin;
    private ImageView tvMenu;
    /**
     * The header back button, title, skin and menu views, collected so that setBackgroundColore
     * can recolor them in one loop.
     */
    private List<Object> objectViews;
    private RecyclerView recyclerview;
    private TextView none;
    private ImageView add;
    private RelativeLayout content_layout;
    private RefreshLayout refreshLayout;
    private RemindDetailedAdapter adapter;
    private List<RemindChildBean> list;
    /**
     * The theme applied last; setBackgroundColore replaces it with the theme it was given.
     */
    private ThemeBean Background;
    /**
     * JSON of an OperatingRecordBean. It is parsed once to build the view and again when restore
     * is tapped.
     */
    private String beanString = "";
    private RemindBean bean;
    /**
     * True sends restore to LocalHistoryDataUtils and skips the VIP check. It stays false when the
     * launch used gotoJudgeDisableActivity.
     */
    private boolean isLocal = false;
    private TextView tvSubmit;
    private boolean isDisable;
    private ContactManagementBean teamBean;

    private void assignViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        content_layout = (RelativeLayout) findViewById(R.id.content_layout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSkin = (ImageView) findViewById(R.id.tvSkin);
        tvMenu = (ImageView) findViewById(R.id.tvMenu);
        recyclerview = findViewById(R.id.recyclerview);
        none = findViewById(R.id.none);
        add = findViewById(R.id.add);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvSubmit = findViewById(R.id.tvSubmit);
        // The list is only created when missing, so each call to this method appends the four
        // header views again.
        if (objectViews == null) {
            objectViews = new ArrayList<Object>();
        }
        objectViews.add(ivBack);
        objectViews.add(tvTitle);
        objectViews.add(tvSkin);
        objectViews.add(tvMenu);
        // If either the record or its nested content fails to parse, a toast is shown and the
        // activity finishes before any list or theme is set up.
        OperatingRecordBean operatingRecordBean = JsonUtil.getBean(beanString, OperatingRecordBean.class);
        if (operatingRecordBean == null) {
            ToastUtil.show("当前便签不存在");
            finish();
            return;
        }
        // The record's content field is itself a JSON string holding the RemindBean used for the
        // title, theme and privacy icon.
        bean = JsonUtil.getBean(operatingRecordBean.getContent(), RemindBean.class);
        if (bean == null) {
            ToastUtil.show("当前便签不存在");
            finish();
            return;
        }

        tvTitle.setText(bean.getTitle());
        Background = ThemeUntil.getTheme(activity, bean);
        List<RemindChildBean> arrayList = new ArrayList<>();
        // blocks is a JSON array of strings, each parsed into one RemindChildBean row. For
        // example, an array of three elements gives three rows, and an empty blocks field gives an
        // empty list.
        if (!TextUtils.isEmpty(operatingRecordBean.getBlocks())) {
            JSONArray clockBeans = (JSONArray) JSON.parse(operatingRecordBean.getBlocks());
            for (int i = 0; i < clockBeans.size(); i++) {
                RemindChildBean bean = JsonUtil.getBean(clockBeans.getString(i), RemindChildBean.class);
                arrayList.add(bean);
            }
        }
        list = new ArrayList<RemindChildBean>(arrayList);
        adapter = new RemindDetailedAdapter(activity, list, Background);
        adapter.setPreview(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(adapter);
        // An empty list hides the RecyclerView and shows the placeholder view instead.
        if (list.isEmpty()) {
            recyclerview.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        //左上角
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSkin.setVisibility(View.GONE);
        tvMenu.setVisibility(View.GONE);
        // This is a preview, so pull-to-refresh, load-more and the add button are all turned off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        add.setVisibility(View.GONE);
        // This has to run after the adapter is created, because setBackgroundColore calls
        // adapter.setColor. It also has to run after bean is parsed, because setTitleLeftdw reads
        // it.
        setBackgroundColore(Background);
        tvSubmit.setOnClickListener(v -> {
            // Restoring from remote history needs a non-free role; a free user gets the VIP dialog
            // and nothing is restored.
            if (!isLocal) {
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_other_title_string));
                    return;
                }
            }
            // When the launch marked the team as disabled, the disable dialog is shown in place of
            // a restore.
            if (isDisable) {
                NoteJudgeUtils.showDisableDialog(activity, teamBean);
            } else {
                // The record is parsed again from the original string and handed to the recover
                // call as a whole.
                OperatingRecordBean recordBean = JsonUtil.getBean(beanString, OperatingRecordBean.class);
                if (isLocal) {
                    LocalHistoryDataUtils.getInstance().RecoverNote(recordBean, new LocalHistoryDataUtils.CallBack() {

                        @Override
                        public void onSuccess(String msg) {
                            ToastUtil.show("恢复成功");
                            finish();
                        }

                        @Override
                        public void onFailed(String fail) {
                            // Failures are sent with what = 2 to etImage, which shows msg.obj as a
                            // toast on the thread that handler belongs to.
                            Message message = new Message();
                            message.obj = fail;
                            message.what = 2;
                            etImage.sendMessage(message);
                        }
                    });
                } else {
                    HistoryDataUtils.getInstance().RecoverNote(recordBean, new HistoryDataUtils.CallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            ToastUtil.show(msg);
                            finish();
                        }

                        @Override
                        public void onFailed(String errorInfo) {
                            Message message = new Message();
                            message.obj = errorInfo;
                            message.what = 2;
                            etImage.sendMessage(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Resolves the theme with ThemeUntil.getTheme, then colors the header, content, status bar,
     * adapter and icons. Night mode uses fixed colors and leaves the status bar alone.
     */
    public void setBackgroundColore(ThemeBean theme) {
        ThemeBean theme1 = ThemeUntil.getTheme(activity, theme);
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            content_layout.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            for (Object viewText : objectViews) {
                if (viewText instanceof TextView) {
                    ((TextView) viewText).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (viewText instanceof ImageView) {
                    ((ImageView) viewText).setColorFilter(null);
                }
            }
        } else {
            // A custom theme set to "on" tints the header white, unless its custom_style is
            // "black". Without a custom theme, the text is black and the image filters are
            // cleared.
            if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {
                for (Object viewImage : objectViews) {
                    if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                        if (viewImage instanceof TextView) {
                            ((TextView) viewImage).setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (viewImage instanceof ImageView) {
                            ((ImageView) viewImage).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (viewImage instanceof TextView) {
                            ((TextView) viewImage).setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (viewImage instanceof ImageView) {
                            ((ImageView) viewImage).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }
                }
            } else {
                for (Object viewImage : objectViews) {
                    if (viewImage instanceof TextView) {
                        ((TextView) viewImage).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (viewImage instanceof ImageView) {
                        ((ImageView) viewImage).setColorFilter(null);
                    }
                }
            }
            // Color.parseColor throws IllegalArgumentException if the theme's title or content
            // color string is not a valid color.
            titleLayout.setBackgroundColor(Color.parseColor(theme1.getTitlecolor()));
            content_layout.setBackgroundColor(Color.parseColor(theme1.getContentcolor()));
            // Status bar color and text mode are only set on API 21 and above, where
            // Window.setStatusBarColor exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, theme1)));   //设置状态栏背景
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, theme1));//设置状态栏字体模式
            }
        }
        adapter.setColor(theme);
        add.setBackgroundResource(ThemeUntil.getDrawResource(theme1.getAdd_icon(), activity));
        Drawable none_data_img_bg = activity.getResources().getDrawable(ThemeUntil.getDrawResource(theme1.getNull_data_icon(), activity));
        none_data_img_bg.setBounds(0, 0, none_data_img_bg.getMinimumWidth(), none_data_img_bg.getMinimumHeight());
        none.setCompoundDrawables(null, none_data_img_bg, null, null);
        // Stores the theme as passed in, not the resolved theme1.
        Background = theme;
        setTitleLeftdw(theme);
    }


    /**
     * 设置左侧的图标
     */
    public void setTitleLeftdw(ThemeBean theme) {
        // Picks the icon to the left of the title. Privacy "on" wins over a team id: it shows the
        // lock icon when NoteJudgeUtil reports privacy and the unlock icon otherwise. A note with
        // neither gets no icon.
        ThemeBean bean = ThemeUntil.getTheme(activity, theme);
        Drawable drawable1 = null;
        if ("on".equals(this.bean.getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(this.bean)) {
                //如果是私密便签 则加锁
                drawable1 = context.getResources().getDrawable(ThemeUntil.getResource(bean.getLeft_Lock_icon(), context));
            } else {
                //否则显示解锁图标
                drawable1 = context.getResources().getDrawable(ThemeUntil.getResource(bean.getUnLock_icon(), context));
            }
        } else if (!TextUtils.isEmpty(this.bean.getTeam_id())) {
            //如果存在团队id
            drawable1 = context.getResources().getDrawable(ThemeUntil.getDrawResource(bean.getLeft_Team_icon(), activity));
        }
        if (drawable1 == null) {
            //如果没有加密及加团队则无图标
            tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            // With theme8 in night mode, the icon is tinted white.
            if (bean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                //如果是白色，则填充白色
                drawable1 = BitmapUtil.tintDrawable(drawable1, ColorStateList.valueOf(Color.WHITE));
            }
            // Width and height are both taken from the minimum width and scaled by 1.4, so a
            // 20-pixel-wide icon becomes a 28 × 28 square.
            drawable1.setBounds(0, 0, (int) (drawable1.getMinimumWidth() * 1.4), (int) (drawable1.getMinimumWidth() * 1.4));
            tvTitle.setCompoundDrawables(drawable1, null, null, null);
        }
    }

    /**
     * When the intent has no extras, every field keeps its default. isLocal is only overwritten
     * when its key exists, and isDisable defaults to false.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        beanString = bundle.getString("beanString");
        if (bundle.containsKey("isLocal")) {
            isLocal = bundle.getBoolean("isLocal");
        }
        isDisable = bundle.getBoolean("isDisable", false);
        // teamBean is only parsed when the extra exists and is non-empty; otherwise it stays null.
        if (bundle.containsKey("teamBean") && !StringUtils.isNull(bundle.getString("teamBean"))) {
            teamBean = JsonUtil.getBean(bundle.getString("teamBean"), ContactManagementBean.class);
        }
    }

    /**
     * Created while the activity is being constructed, so it uses the main thread's looper. Only
     * what = 2 is handled, and returning false lets the default handling run as well.
     */
    Handler etImage = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                ToastUtil.show(msg.obj);
            }
            return false;
        }
    });

    /**
     * Opens a preview for history entries from the personal flow, with no disable flag and no
     * team.
     */
    public static void gotoActivity(Activity activity, String beanString, boolean isLocal) {
        Intent intent = new Intent(activity, PreviewRemindDetailedActivity.class);
        intent.putExtra("beanString", beanString);
        intent.putExtra("isLocal", isLocal);
        activity.startActivity(intent);
    }

    /**
     * Opens a preview that also passes the disable flag and the team bean serialized to JSON, and
     * leaves isLocal false.
     */
    public static void gotoJudgeDisableActivity(Activity activity, String beanString, boolean isDisable, ContactManagementBean bean) {
        Intent intent = new Intent(activity, PreviewRemindDetailedActivity.class);
        intent.putExtra("beanString", beanString);
        intent.putExtra("isDisable", isDisable);
        intent.putExtra("teamBean", JSONObject.toJSONString(bean));
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_standby_detailed_activity);
        // The extras have to be read before assignViews parses beanString.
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
        // Drops any pending failure toasts, so none is shown after the activity is gone.
        etImage.removeCallbacksAndMessages(null);
    }
}
