/*
 * Lets the user reorder the child items of one note by dragging, then saves the new order.
 * onCreate first registers a receiver for deletion broadcasts and reads the note id, team id and
 * theme from the extras. init then loads the items through RemindChildUntils, binds them to
 * RemindSortAdapter with drag handling from RemindDragItem, and colours the page. On submit,
 * loadSort numbers the items in their current list order, unpins them and passes them to
 * NoteOperationHelper.chunks_sort, and the page closes when that call reports completion. The
 * receiver closes the page when a deletion broadcast names the note being sorted.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.RemindDragItem;
import com.solbeto.aiyanote.adapter.RemindSortAdapter;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.fragment.remind.RemindFragment;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:快速排序页面
 */
public class RemindSortActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageView submit;
    private TextView tvNote;
    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout content_layout;
    private RelativeLayout titleLayout;
    /**
     * Header views recoloured by setBackgroundColore (ivBack, submit and tvTitle, added in init);
     * each entry is treated by type, with TextViews getting a text colour and ImageViews a colour
     * filter.
     */
    private List<Object> objectViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standby_sort_activiy);
        //注册广播
        registerReceiver();
        // Must run before init, which needs NoteId for the query and Theme for the adapter and
        // colours.
        getBundle();
        init();
    }

    private RemindSortAdapter adpter;

    private void init() {
        setTitle("快速排序");
        recyclerView = (RecyclerView) findViewById(R.id.re);
        submit = (ImageView) findViewById(R.id.tvSubmit);
        tvNote = (TextView) findViewById(R.id.tvNote);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(SpanUtils.toColorSpanAll("提示：", Color.parseColor("#FFD138")));
        stringBuilder.append(SpanUtils.toColorSpanAll("请按住便签上下拖动", activity.getResources().getColor(R.color.text_gay_color)));
        tvNote.setText(stringBuilder);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(ivBack);
        objectViews.add(submit);
        objectViews.add(tvTitle);

        // This is the list handed to the adapter below, and loadSort numbers items in whatever
        // order this list holds at submit time.
        RemindChildBeanList = RemindChildUntils.getInstance().selectSort(NoteId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RemindSortActivity.this, RecyclerView.VERTICAL, false);
        adpter = new RemindSortAdapter(RemindSortActivity.this, RemindChildBeanList, Theme);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adpter);

        // Attaching the touch helper enables the press-and-drag reordering that the hint text
        // describes.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new RemindDragItem(adpter));
        itemTouchHelper.attachToRecyclerView(recyclerView);


        submit.setOnClickListener(this);
        // Runs last because it reads objectViews and calls adpter.setColor, so both must already
        // exist.
        setBackgroundColore(Theme);

    }

    /**
     * 根据主题设置页面颜色
     */
    public void setBackgroundColore(ThemeBean theme) {
        // themeBean holds the colours resolved by ThemeUntil.getTheme, while theme is the raw bean
        // that is stored back into Theme at the end.
        ThemeBean themeBean = ThemeUntil.getTheme(context, theme);
        // Night mode takes precedence over any custom theme: white title, main_layout_bg content,
        // black text and cleared icon filters. The status bar is left untouched in this branch.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            content_layout.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            //控件文字颜色改为黑色
            for (Object o : objectViews) {
                if (o instanceof TextView) {
                    ((TextView) o).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (o instanceof ImageView) {
                    ((ImageView) o).setColorFilter(null);
                }
            }
        } else {
            // A custom theme switched "on" takes its text and icon colour from custom_style:
            // "black" gives black and any other value gives white. Each field is compared only
            // after Util.isLocal returns false for it.
            if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {
                //按自定义样式设置控件颜色
                for (Object o : objectViews) {
                    if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                        //控件文字颜色改为黑色
                        if (o instanceof TextView) {
                            ((TextView) o).setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (o instanceof ImageView) {
                            ((ImageView) o).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        //控件文字颜色改为白色
                        if (o instanceof TextView) {
                            ((TextView) o).setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (o instanceof ImageView) {
                            ((ImageView) o).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }
                }

            } else {
                //控件文字颜色改为黑色
                for (Object o : objectViews) {
                    if (o instanceof TextView) {
                        ((TextView) o).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (o instanceof ImageView) {
                        ((ImageView) o).setColorFilter(null);
                    }
                }
            }
            //设置标题栏和内容背景颜色
            titleLayout.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the title and content colours of the resolved theme must be valid colour strings.
            content_layout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));

            // The window status-bar calls are guarded to Lollipop and later; older devices keep
            // their default bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                //设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, themeBean)));
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, themeBean));
            }

        }
        // Runs after both branches, so the list items follow the same resolved colours; Theme is
        // updated last so it holds the theme just applied.
        adpter.setColor(themeBean);
        Theme = theme;
    }

    private ThemeBean Theme;
    private String NoteId;
    private String team_id;//唯一标识

    //接收页面传递过来的参数
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            return;
        }
        // The theme arrives as the JSON string written by gotoActivity; if the parse yields null,
        // the built-in theme1 is used instead.
        Theme = (ThemeBean) JsonUtil.getBean(bundle.getString("Theme"), ThemeBean.class);
        Theme = Theme == null ? ThemeUntil.getThemeStr(activity, "theme1") : Theme;
        // NoteId selects the items to sort and is compared against deletion broadcasts; team_id is
        // only forwarded to chunks_sort.
        NoteId = bundle.getString("NoteId");
        //唯一标识
        team_id = bundle.getString("team_id");

    }


    //定义广播接收者
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only DELETE_TEAM broadcasts whose "delete" extra equals this page's NoteId close the
            // page; deletions of other notes are ignored.
            if (action.equals(RemindFragment.DELETE_TEAM)) {
                if (intent.getStringExtra("delete").equals(NoteId)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
        }
    };

    //注册广播方法
    public void registerReceiver() {
        // 创建意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        // 添加过滤条件
        intentFilter.addAction(RemindFragment.DELETE_TEAM);
        // 注册广播接收者(其中receiver为广播接收者,intentFilter为意图过滤器)
        Util.registerReceiver(this, receiver, intentFilter);
    }


    /**
     * Items in display order, shared with the adapter and read by loadSort.
     */
    private List<RemindChildBean> RemindChildBeanList;

    /**
     * 跳转页面
     *
     * @param activity
     * @param themeBean
     */
    public static void gotoActivity(Activity activity, String noteId, ThemeBean themeBean, String team_id) {
        // The theme is passed as a fastjson string that getBundle parses back; all three keys must
        // match the ones read there.
        Intent intent = new Intent(activity, RemindSortActivity.class);
        intent.putExtra("NoteId", noteId);
        intent.putExtra("Theme", JSONObject.toJSONString(themeBean));
        intent.putExtra("team_id", team_id);
        activity.startActivity(intent);
    }

    /**
     * 处理响应事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                //排序提交
                loadSort();
                break;
            default:
                break;
        }
    }

    /**
     * 提交排序
     */
    public void loadSort() {
        int i;
        List<Object> list = new ArrayList<>();
        //获取子便签排序规则
        boolean isAppend = SPUtil.getString(KeyUtil.Note_Details_Sort_Rule, "last").equals("last");
        // Worked example with three items A, B and C in list order: under "last" they get sort 1,
        // 2 and 3; otherwise they get 3, 2 and 1.
        for (i = 0; i < RemindChildBeanList.size(); i++) {
            RemindChildBean fileData = RemindChildBeanList.get(i).clone();
            // Pinned items are unpinned (top "off", top_at 0) before being saved with their new
            // position; the check against "on" runs only after Util.isLocal returns false.
            if (!Util.isLocal(fileData.getTop()) && fileData.getTop().equals("on")) {
                fileData.setTop("off");
                fileData.setTop_at(0L);
            }
            //判断顺序是正排还是倒排
            if (isAppend) {
                //正排
                fileData.setSort(i + 1);
            } else {
                //倒排
                fileData.setSort(RemindChildBeanList.size() - i);
            }
            list.add(fileData);
        }

        //调用批量更新接口
        NoteOperationHelper.getInstance().chunks_sort(team_id, "remind_chunk", list, new NoteOperationHelper.BathChunksCallBack() {
            @Override
            public void onFinish(List<Object> objectList, boolean isNet) {
                // Toasts appear only when the application's operate-toast flag is on, and isNet
                // separates a server save from a local one. The page closes in both cases.
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isNet) {
                        ToastUtil.show("排序成功");
                    } else {
                        ToastUtil.show("本地排序成功");
                    }
                }
                finish();
            }

            @Override
            public void onError(String errorString) {
                // On error only the message is shown and the page stays open, so submit can be
                // pressed again.
                ToastUtil.show(errorString);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        super.onDestroy();
        //解注册广播接收者
        activity.unregisterReceiver(receiver);
    }


}
