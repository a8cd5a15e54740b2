/*
 * Searches four kinds of saved items as the user types and lists the matches in one mixed list.
 * Each text change or clear sets search_key and calls SearchData, which queries the ordinary-note,
 * stand-by, remind and timeline stores and refills mData. A tap on a result hides the keyboard and
 * opens the edit screen that matches the item's runtime type.
 */
package com.solbeto.aiyanote.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.adapter.SearchAdapter;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.databinding.ActivitySearchLayoutBinding;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private ActivitySearchLayoutBinding binding;
    /**
     * Mixed result list of OrdinaryBean, StandBysChildBean, RemindChildBean and TimeLineModeBean
     * objects. The adapter receives it once at construction, and mData is refilled in place after
     * that.
     */
    private List<Object> mData=new ArrayList<>();
    private SearchAdapter adapter;
    /**
     * Starts empty, so a SearchData call before any input adds no results.
     */
    private String search_key="";
    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_search_layout);
        adapter=new SearchAdapter(this,mData);
        binding.rvRecycle.addItemDecoration(new SpaceItemDecoration(6));
        binding.rvRecycle.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                // The keyboard is hidden before leaving so it does not stay open over the next
                // screen.
                SystemUtil.hideKeyboard(binding.etSearch);
                // Dispatch by runtime type: ordinary notes open by note id, the other three by
                // chunk id. ChangeRemindActivity and ChangeTimeLineActivity also get 2 as their
                // last argument. An object of any other type is ignored.
                if(object instanceof OrdinaryBean){
                    OrdinaryBean ordinaryBean=(OrdinaryBean) object;
                    UpdateCommonNoteActivity.gotoActivity(activity,ordinaryBean.getNote_id());
                }else if(object instanceof StandBysChildBean){
                    StandBysChildBean standBysChildBean=(StandBysChildBean)object;
                    UpdateTodoActivity.gotoActivity(activity,standBysChildBean.getChunk_id());
                }else if(object instanceof RemindChildBean){
                    RemindChildBean remindChildBean=(RemindChildBean)object;
                    ChangeRemindActivity.gotoActivity(activity,remindChildBean.getChunk_id(),2);
                }else if(object instanceof TimeLineModeBean){
                    TimeLineModeBean timeLineModeBean=(TimeLineModeBean)object;
                    ChangeTimeLineActivity.gotoActivity(activity,timeLineModeBean.getChunk_id(),2);
                }
            }
        });
        binding.etSearch.setOnContentClearListener(new ClearEditText.OnContentClearListener() {
            @Override
            public void onContentClear() {
                  // Clearing through the field's clear control empties the key, so SearchData
                  // queries nothing and the list becomes empty.
                  search_key="";
                  SearchData();
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search runs after every edit with the trimmed text, so "  tea " and "tea"
                // give the same results.
                search_key=s.toString().trim();
                SearchData();
            }
        });
        // Focus goes to the field so typing can start at once.
        binding.etSearch.requestFocus();
    }
    /**
     * Rebuilds the result list from scratch for search_key. When StringUtils.isNotNull rejects the
     * key, no store is queried and the list stays empty. Otherwise results are appended in a fixed
     * order: ordinary notes, then stand-by items, reminders and timeline items, each group in the
     * order its store returned it. The key goes to the adapter before the refresh request.
     */
    private void SearchData(){
        if(!mData.isEmpty()){
            mData.clear();
        }
        if(StringUtils.isNotNull(search_key)){
            List<OrdinaryBean> ordinaryBeans=OrdinaryUntils.getInstance().search(search_key);
            List<StandBysChildBean> standBysChildBeans= StandByChildUntils.getInstance().search(search_key);
            List<RemindChildBean> remindChildBeans= RemindChildUntils.getInstance().search(search_key);
            List<TimeLineModeBean> timeLineModeBeans=TimeLineChildUntils.getInstance().search(search_key);
            if(!ordinaryBeans.isEmpty()){
                mData.addAll(ordinaryBeans);
            }
            if(!standBysChildBeans.isEmpty()){
                mData.addAll(standBysChildBeans);
            }
            if(!remindChildBeans.isEmpty()){
                mData.addAll(remindChildBeans);
            }
            if(!timeLineModeBeans.isEmpty()){
                mData.addAll(timeLineModeBeans);
            }
        }
        adapter.setSearch_key(search_key);
        adapter.notifyDataChanged();

    }
}
