/*
 * Lets the user reorder the note tags by dragging rows, then saves the new order for that user.
 * init fills list from the JSON array of tag names stored under "MenuSort" plus the user id, or
 * with four default tags, and hands the list to MenuSortAdapter. An ItemTouchHelper built on
 * MenuDragItem handles the drag. Tapping tvSubmit runs loadSort, which reads the names back from
 * the adapter in their current order, stores them under the same key and closes the screen.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.MenuDragItem;
import com.solbeto.aiyanote.adapter.MenuSortAdapter;
import com.solbeto.aiyanote.bean.MenuSortBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class MenuSortActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView submit;
    private TextView tvNote;
    private MenuSortAdapter adpter;
    private List<MenuSortBean> list = new ArrayList<>();
    private RelativeLayout titleLayout;
    private LinearLayout content_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standby_sort_activiy);
        getBundle();
        init();
    }


    private void init() {
        setTitle("标签排序");
        recyclerView = findViewById(R.id.re);
        submit = findViewById(R.id.tvSubmit);
        tvNote = findViewById(R.id.tvNote);
        titleLayout = findViewById(R.id.title_layout);
        content_layout = findViewById(R.id.content_layout);

        Util.setHtmlExplain(tvNote,"提示：","请按住标题上下拖动");

        // Clearing first stops a second call to init from adding the tags twice.
        if (!list.isEmpty()) {
            list.clear();
        }
        // The key includes the user id, so each account keeps its own order. If Util.isLocal
        // returns true for the stored string, the four defaults are loaded instead.
        if (!Util.isLocal(SPUtil.getString("MenuSort"+SPUtil.getString(KeyUtil.user_id)))) {
            List<String> arraySort = (List<String>) JSONObject.parse(SPUtil.getString("MenuSort"+SPUtil.getString(KeyUtil.user_id)));
            for (int i = 0; i < arraySort.size(); i++) {
                // The index is only the position at load time. For example, a saved array of three
                // names gives beans numbered 0, 1 and 2 in array order.
                list.add(new MenuSortBean(arraySort.get(i), i));
            }
        } else {
            list.add(new MenuSortBean("普通", 0));
            list.add(new MenuSortBean("待办", 1));
            list.add(new MenuSortBean("提醒", 2));
            list.add(new MenuSortBean("时间轴", 3));
        }

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adpter = new MenuSortAdapter(this, list);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adpter);
        // MenuDragItem receives the adapter, so drag gestures act on the adapter's data.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new MenuDragItem(adpter));
        touchHelper.attachToRecyclerView(recyclerView);
        submit.setOnClickListener(this);
    }

    private void getBundle() {
        getIntent().getExtras();
    }

    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MenuSortActivity.class));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvSubmit) {
            loadSort();
        }
    }

    public void loadSort() {
        // Only the tag names are saved. init rebuilds the positions from array order on the next
        // load, so the order of the saved array is the whole sort.
        List<String> arraySort = new ArrayList<>();

        for (int i = 0; i < adpter.getDataList().size(); i++) {
            arraySort.add(adpter.getDataList().get(i).getContent());
        }

        SPUtil.putString("MenuSort"+SPUtil.getString(KeyUtil.user_id), JSONObject.toJSONString(arraySort));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
