/*
 * Lets the user choose which note a home-screen widget instance shows. gotoActivity passes the
 * widget id and a category type, and getBundle reads them back. initView loads that category's
 * widget notes from its database helper and converts them to MoveBean rows for MoveAdpter. It
 * shows them as a two-column staggered grid or a single-column list. On submit, onClick saves the
 * chosen note id and team id in SPUtil, keyed by the widget id, then sends a refresh broadcast to
 * the matching widget provider and closes.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.MoveAdpter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.widget.CommWidgetProvider;
import com.solbeto.aiyanote.widget.ListWidgetProvider;
import com.solbeto.aiyanote.widget.RemindWidgetProvider;
import com.solbeto.aiyanote.widget.ToDoWidgetProvider;

import java.util.ArrayList;
import java.util.List;

public class ChoseWidgetActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerview;
    private MoveAdpter adapter;
    private List<MoveBean> list;
    private ImageView ivBack;
    private ImageView tvSubmit;
    private RelativeLayout topLayout;
    /**
     * Layout switch set in initView: 0 gives the two-column staggered grid, 1 gives the vertical
     * linear list.
     */
    private int ListType;
    /**
     * Note category: 0 ordinary notes, 1 to-do, 2 reminders, 3 timeline; it picks both the data
     * source and the widget provider that gets notified.
     */
    private int type = 0;
    /**
     * Used as the SPUtil key for the saved choice, so it must be the id of the widget being
     * configured.
     */
    private int appWidgetId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_move_to_layout);
        getBundle();
        initView();
    }

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, type and appWidgetId both stay 0, so ordinary notes are listed and the
        // choice is saved under key "0".
        if (bundle == null) return;
        type = bundle.getInt("type");
        appWidgetId = bundle.getInt("appWidgetId", 0);
    }

    /**
     * The extra keys "type" and "appWidgetId" must match the ones getBundle reads.
     */
    public static void gotoActivity(Activity activity, int appWidgetId, int type) {
        Intent intent = new Intent(activity, ChoseWidgetActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("appWidgetId", appWidgetId);
        activity.startActivity(intent);
    }

    private void initView() {
        recyclerview = findViewById(R.id.recyclerview);
        topLayout = findViewById(R.id.top_layout);
        ivBack = findViewById(R.id.ivBack);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
        setTitle("选择便签");

        switch (type) {
            case 3:
                // The timeline category always uses the linear list and ignores any stored layout
                // preference.
                ListType = 1;
                List timeLineBeans = TimeLineUntils.getInstance().selectWidgetAll();
                List<MoveBean> arrayList1 = ConversionBean.TimeLineBeanConversion(new ArrayList<>(timeLineBeans));
                list = arrayList1;
                break;
            case 2:
                int index = SPUtil.getInt(KeyUtil.remind_listtype);
                // Only a stored value of exactly 1 selects the list; any other value, including an
                // unset one, gives the grid.
                ListType = index == 1 ? 1 : 0;
                List mowBeans = RemindUntils.getInstance().selectWidgetAll();
                List<MoveBean> arrayList = ConversionBean.RemindBeanConversion(new ArrayList<>(mowBeans));
                list = arrayList;
                break;
            case 1:
                int listIndex = SPUtil.getInt(KeyUtil.todo_listtype);
                ListType = listIndex == 1 ? 1 : 0;
                List<StandBysBean> standByBeans = StandByUntils.getInstance().selectWidgetAll();

                // In the to-do category, team entries come before the widget notes: one from
                // selectNoteId("", ""), plus one per contact team for VIP users. For example, a
                // VIP user with two contacts gets three team rows ahead of standByBeans.
                List<StandBysBean> team_list = new ArrayList<>();
                team_list.add(StandByUntils.getInstance().selectNoteId("", ""));
                if (RoleCheckUtil.isVip()) {
                    List<ContactManagementBean> contacts = ContactManagementUtils.getInstance().selectAll();
                    for (ContactManagementBean contact : contacts) {
                        team_list.add(StandByUntils.getInstance().selectNoteId("", contact.getTeam_id()));
                    }
                }

                // The order of addAll sets the row order shown, so the team rows stay at the top.
                List<StandBysBean> beans = new ArrayList<>();
                beans.addAll(team_list);
                beans.addAll(standByBeans);
                List<MoveBean> list1 = ConversionBean.StandBysBeanConversion(beans);
                list = list1;
                break;
            case 0:
                int i = SPUtil.getInt(KeyUtil.comm_listtype);
                ListType = i == 1 ? 1 : 0;
                List ordinaryUntil = OrdinaryUntils.getInstance().selectWidgetAll();
                List<MoveBean> list4 = ConversionBean.CommBeanConversion(new ArrayList<>(ordinaryUntil));
                list = list4;
                break;

        }

        adapter = new MoveAdpter(activity, list);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        if (ListType == 0) {
            // Automatic gap fixing is turned off, and the scroll listener below re-balances the
            // columns instead.
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //滚动状态变化时重新分配各列的item
                    manager.invalidateSpanAssignments();
                }
            });
            recyclerview.setLayoutManager(manager);
        } else {
            recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        }

        // 10 dp is converted to pixels for the current screen density before it is used as item
        // spacing.
        int spacingInPixels = Util.dp2px(activity, 10);
        recyclerview.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerview.setAdapter(adapter);
        // Keeps up to 9999 off-screen item views cached, so they are not rebound while scrolling.
        recyclerview.setItemViewCacheSize(9999);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            // The to-do category skips this check, so it can be saved without a chosen note. In
            // the other categories, when Util.isLocal reports the chosen id, a toast asks the user
            // to pick a note and nothing is saved.
            if (type != 1) {
                if (Util.isLocal(adapter.getChoseNoteId())) {
                    ToastUtil.show("请先选择便签");
                    return;
                }
            }

            // The keys are the widget id itself and the id with "_team" appended. For example,
            // widget 42 writes "42" and "42_team".
            SPUtil.putString(String.valueOf(appWidgetId), adapter.getChoseNoteId());
            SPUtil.putString(appWidgetId + "_team", adapter.getChoseTeamId());
            // Each category sends its own action string to its own provider class. The "id" extra
            // is added only when the list is non-empty, while appWidgetId is always sent.
            if (type == 3) {
                Intent intent = new Intent(context, ListWidgetProvider.class);
                intent.setAction("com.oitsme.REFRESH_WIDGET");
                if (!(list.isEmpty())) {
                    intent.putExtra("id", adapter.getChoseNoteId());
                }
                intent.putExtra("appWidgetId", appWidgetId);
                activity.sendBroadcast(intent);
            }

            if (type == 2) {
                Intent intent = new Intent(context, RemindWidgetProvider.class);
                intent.setAction("com.oitsme.RemindWidgetProvider.REFRESH_WIDGET");
                if (!(list.isEmpty())) {
                    intent.putExtra("id", adapter.getChoseNoteId());
                }
                intent.putExtra("appWidgetId", appWidgetId);
                activity.sendBroadcast(intent);
            }
            if (type == 1) {
                Intent intent = new Intent(context, ToDoWidgetProvider.class);
                intent.setAction("com.oitsme.ToDoWidgetProvider.REFRESH_WIDGET");
                if (!(list.isEmpty())) {
                    intent.putExtra("id", adapter.getChoseNoteId());
                }
                intent.putExtra("appWidgetId", appWidgetId);
                activity.sendBroadcast(intent);
            }
            if (type == 0) {
                Intent intent = new Intent(context, CommWidgetProvider.class);
                intent.setAction("com.oitsme.CommWidgetProvider.REFRESH_WIDGET");
                if (!(list.isEmpty())) {
                    intent.putExtra("id", adapter.getChoseNoteId());
                }
                intent.putExtra("appWidgetId", appWidgetId);
                activity.sendBroadcast(intent);
            }
            // Closes after the choice is saved and the broadcast is sent, whatever the type.
            finish();
        }
    }


}
