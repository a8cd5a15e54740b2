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
import com.solbeto.aiyanote.adapter.StandByDragItem;
import com.solbeto.aiyanote.adapter.StandBySortAdapter;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.fragment.todo.StandByFragment;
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

public class StandBySortActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView recyclerView;
    private ImageView submit;
    private TextView tvTitle;
    private List<StandBysChildBean> standByChildBeans = new ArrayList<>();
    private ThemeBean Theme;
    private String NoteId;
    private String team_id;
    private List<Integer> sort=new ArrayList<>();
    private StandBySortAdapter adpter;
    private RelativeLayout titleLayout;
    private LinearLayout content_layout;
    private int load;
    /**
     * Views recoloured together by setBackgroundColore: TextViews get a text colour, ImageViews a
     * tint or none.
     */
    private List<Object> objectViews;
    private ImageView ivBack;
    private TextView tvNote;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standby_sort_activiy);
        registerReceiver();
        getBundle();
        init();
    }
    private void init(){
        setTitle("快速排序");
        recyclerView = (RecyclerView) findViewById(R.id.re);
        submit = (ImageView) findViewById(R.id.tvSubmit);
        tvNote = (TextView) findViewById(R.id.tvNote);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if(objectViews == null){
            objectViews = new ArrayList<>();
        }
        objectViews.add(ivBack);
        objectViews.add(submit);
        objectViews.add(tvTitle);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpanUtils.toColorSpanAll("提示：", Color.parseColor("#FFD138")));
        builder.append(SpanUtils.toColorSpanAll("请按住便签上下拖动", activity.getResources().getColor(R.color.text_gay_color)));
        tvNote.setText(builder);
        // Loads the note's child items for the team and passes them through
        // get_update_setting_done_todo before they are split.
        List<StandBysChildBean> get_standByChild_list = StandByChildUntils.getInstance().selectNoteIdDelete(team_id,NoteId);
        List<StandBysChildBean> update_setting_done_todo = NoteOperationHelper.getInstance().get_update_setting_done_todo(team_id, get_standByChild_list);
        List<StandBysChildBean> beanListDone = new ArrayList<StandBysChildBean>();
        List<StandBysChildBean> beanListUnDone = new ArrayList<StandBysChildBean>();
        // Items with done or closed set to "on" go to the other list and are never shown, so
        // loadSort renumbers only the remaining items.
        for ( StandBysChildBean bean: update_setting_done_todo) {
            if(bean.getDone().equals("on") || bean.getClosed().equals("on") ){
                beanListDone.add(bean);
            }else {
                beanListUnDone.add(bean);
            }
        }
        //只对未完成、未关闭的项排序
        standByChildBeans.addAll(beanListUnDone);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter is handed the same list instance that loadSort numbers in its current order.
        adpter = new StandBySortAdapter(this,standByChildBeans,Theme);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adpter);
        // StandByDragItem wraps the adapter as the ItemTouchHelper callback, which is what makes
        // the rows draggable.
        ItemTouchHelper.Callback callback = new StandByDragItem(adpter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        submit.setOnClickListener(this);
        // Must follow adapter creation, since setBackgroundColore ends by calling adpter.setColor.
        setBackgroundColore(Theme);

    }
    /**
     * Chooses colours in three cases: night mode uses a white title bar, account_ac_bg content,
     * black text and untinted icons; a custom theme tints black when custom_style is "black" and
     * white for any other style; a non-custom theme uses black text and no tint. Only the day
     * branches apply the resolved theme's title and content colours and the status bar.
     */
    public void setBackgroundColore(ThemeBean themeBean){
        ThemeBean theme = ThemeUntil.getTheme(activity, themeBean);
        if(SPUtil.getBoolean(KeyUtil.isNight)){

            titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            content_layout.setBackgroundColor(context.getResources().getColor(R.color.account_ac_bg));

            for (Object o: objectViews) {
                if(o instanceof TextView){ ((TextView)o).setTextColor(activity.getResources().getColor(R.color.black)); }
                else if(o instanceof ImageView) {
                    ((ImageView)o).setColorFilter(null);
                }
            }


        }else {
            if(!Util.isLocal(themeBean.getCustom_theme()) && themeBean.getCustom_theme().equals("on")){
                for (Object o: objectViews) {
                    if(!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")){
                        if(o instanceof TextView){ ((TextView)o).setTextColor(activity.getResources().getColor(R.color.black)); }
                        else if(o instanceof ImageView) {
                            ((ImageView)o).setColorFilter(activity.getResources().getColor(R.color.black));
                        }

                    }else {

                        if(o instanceof TextView){ ((TextView)o).setTextColor(activity.getResources().getColor(R.color.white)); }
                        else if(o instanceof ImageView) {
                            ((ImageView)o).setColorFilter(activity.getResources().getColor(R.color.white));
                        }

                    }

                }
            }else{
                for (Object o: objectViews) {
                        if(o instanceof TextView){ ((TextView)o).setTextColor(activity.getResources().getColor(R.color.black)); }
                        else if(o instanceof ImageView) {
                            ((ImageView)o).setColorFilter(null);
                        }
                }
            }

            titleLayout.setBackgroundColor(Color.parseColor(theme.getTitlecolor()));
            content_layout.setBackgroundColor(Color.parseColor(theme.getContentcolor()));
            // Setting the status bar colour needs API 21, hence the check; the bar's text contrast
            // comes from ThemeUntil.getBarTextColors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity,theme)));
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(ThemeUntil.getBarTextColors(activity,theme));
            }
        }
        adpter.setColor(theme);
        // Keeps the theme as passed in, not the copy resolved by ThemeUntil.getTheme.
        this.Theme=themeBean;
    }
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            return;
        }
        String string_Theme = bundle.getString("Theme"); //主题
        // Theme travels as the fastjson string written by gotoActivity; when it parses to null the
        // "theme1" theme from ThemeUntil is used instead.
        ThemeBean theme= (ThemeBean) JsonUtil.getBean(string_Theme, ThemeBean.class);
        if (theme == null) {
            theme = ThemeUntil.getThemeStr(activity, "theme1");
        }
        NoteId = bundle.getString("NoteId");
        // team_id becomes an empty string, not null, when the extra is absent.
        team_id = bundle.getString("team_id",""); //团队id
        Theme = theme;

    }
    public static void gotoActivity(Activity activity, String NoteId,ThemeBean theme,String team_id) {
        Intent intent = new Intent(activity, StandBySortActivity.class);
        String themeStr = JSONObject.toJSONString(theme);
        intent.putExtra("NoteId", NoteId);
        intent.putExtra("Theme", themeStr);
        intent.putExtra("team_id", team_id);

        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                loadSort();
                break;


        }
    }
    public void loadSort(){
        List<Object> get_standByChild_list = new ArrayList<>();
        // The stored rule defaults to "last"; flag is true only for that value and decides whether
        // the numbers rise or fall along the list.
        String note_detail_sort_rule = SPUtil.getString(KeyUtil.Note_Details_Sort_Rule, "last");
        boolean flag = note_detail_sort_rule.equals("last") ?true:false;

        for (int i = 0; i <standByChildBeans.size() ; i++) {
            // Edits are made on clones rather than on the beans held by the adapter; a pinned item
            // is also unpinned, with top set to "off" and top_at to 0.
            StandBysChildBean mclone = standByChildBeans.get(i).clone();
            if(!Util.isLocal(mclone.getTop()) && mclone.getTop().equals("on")){
                mclone.setTop("off");
                mclone.setTop_at(0l);
            }
            // With three items A, B, C in list order, flag true gives sorts 1, 2, 3 and flag false
            // gives 3, 2, 1.
            if (flag){
                mclone.setSort(i+1);
            }else {
                mclone.setSort(standByChildBeans.size()-i);
            }
            get_standByChild_list.add(mclone);
        }
        // onFinish closes the screen whether or not the change was uploaded; upload only picks the
        // toast text, shown only when isShow_operate_toast is true. onError shows the message and
        // keeps the screen open.
        NoteOperationHelper.getInstance().chunks_sort(team_id, "todo_chunk", get_standByChild_list, new NoteOperationHelper.BathChunksCallBack() {
            @Override
            public void onFinish(List<Object> listOperation, boolean upload) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (upload) {
                        ToastUtil.show("排序成功");
                    } else {
                        ToastUtil.show("本地排序成功");
                    }
                }
                finish();
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });

    }
    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        super.onDestroy();
        activity.unregisterReceiver(receiver);
    }
    public void registerReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StandByFragment.DELETE_TEAM);
        Util.registerReceiver(this, receiver,intentFilter);
    }
    /**
     * Initialised as a field, so it already exists when onCreate registers it.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent.getAction().equals(StandByFragment.DELETE_TEAM))) {
                String delete = intent.getStringExtra("delete");
                // Only a broadcast whose delete extra equals this screen's NoteId closes it;
                // deletes of other notes are ignored.
                if(delete.equals(NoteId)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
        }
    };
}
