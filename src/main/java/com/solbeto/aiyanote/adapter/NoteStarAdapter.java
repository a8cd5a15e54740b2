/*
 * Supplies pages to a view pager from a list of fragments, one per tab title, where each of four
 * known title strings maps to its own fragment class. initFragments builds fragmentList from
 * list_Title, and getItem, getCount and getPageTitle read the two lists by the same position.
 * RefreshFragments swaps in a new title list, takes the old fragments out of the FragmentManager,
 * and then rebuilds the list.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.solbeto.aiyanote.fragment.OrdinaryFragment;
import com.solbeto.aiyanote.fragment.RemindFragment;
import com.solbeto.aiyanote.fragment.StandByFragment;
import com.solbeto.aiyanote.fragment.TimeLineFragment;
import com.solbeto.aiyanote.untils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteStarAdapter extends FragmentStatePagerAdapter {
    /**
     * getItem and getCount read this list, and initFragments appends to whichever list is held
     * here, which is at first the one passed to the constructor.
     */
    private List<Fragment> fragmentList;
    private List<String> list_Title;
    private List<String> idList = new ArrayList<>();
    private Context context;
    private FragmentManager fm;
    /**
     * Kept apart from fragmentList, because getfragment creates its own instances, so the
     * fragments it returns are not the ones getItem returns.
     */
    private Fragment[] fragmentCache;
    public NoteStarAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> strings) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
        this.list_Title = strings;
        this.fm = fm;
    }
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
    public void add(List<String> titles, List<String> ids){
        // Titles and ids are appended, but fragmentList is left as it is, so getCount and getItem
        // keep their old results.
        list_Title.addAll(titles);
        idList.addAll(ids);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // The title at each index must line up with the fragment at the same index in
        // fragmentList.
        return list_Title.get(position);
    }
    public Fragment getfragment(int position)
    {
        // The cache is rebuilt empty whenever the title count changes, for example from 3 titles
        // to 4, and this drops every cached fragment.
        if (fragmentCache == null || fragmentCache.length != list_Title.size()) {
            fragmentCache = new Fragment[list_Title.size()];
        }
        Fragment targetFragment = fragmentCache[position];
        if(targetFragment == null){
            // A title that matches none of the cases leaves its slot empty, so the method returns
            // null.
            switch (list_Title.get(position)){
                case "普通":
                    LogUtil.i("adpter","普通");
                    targetFragment = new OrdinaryFragment();
                    fragmentCache[position] = targetFragment;
                    break;
                case "待办":
                    LogUtil.i("adpter","待办");
                    targetFragment = new StandByFragment();
                    fragmentCache[position] = targetFragment;
                    break;
                case "提醒":
                    LogUtil.i("adpter","提醒");
                    targetFragment = new RemindFragment();
                    fragmentCache[position] = targetFragment;
                    break;
                case "时间轴":
                    LogUtil.i("adpter","时间轴");
                    targetFragment = new TimeLineFragment();
                    fragmentCache[position] = targetFragment;
                    break;
            }
        }
        return targetFragment;

    }
    /**
     * 按标题列表创建对应的fragment
     */
    public void initFragments()
    {
        for(String item : list_Title){
            // A title that matches no case adds no fragment, so fragmentList can end up shorter
            // than list_Title.
            switch (item){
                case "普通":
                    LogUtil.i("adpter","普通");
                    fragmentList.add(new OrdinaryFragment());
                    break;
                case "待办":
                    LogUtil.i("adpter","待办");
                    fragmentList.add(new StandByFragment());
                    break;
                case "提醒":
                    LogUtil.i("adpter","提醒");
                    fragmentList.add(new RemindFragment());
                    break;
                case "时间轴":
                    LogUtil.i("adpter","时间轴");
                    fragmentList.add(new TimeLineFragment());
                    break;
            }
        }
    }
    public void RefreshFragments(List<String> list){

        if (fragmentList.size()>0) {
            /**从FragmentManager中移除所有已有的fragment */
            FragmentTransaction ft =
                    fm.beginTransaction();
            for (Fragment f : fragmentList)
                ft.remove(f);
            ft.commitAllowingStateLoss();
            // This runs the removal now, before initFragments creates the replacement fragments.
            fm.executePendingTransactions();
        }
        // The caller's list is held by reference, so later changes the caller makes to it show up
        // in the page titles.
        this.list_Title = list;
        fragmentList = new ArrayList<>();
        initFragments();
        notifyDataSetChanged();
    }
    /** 返回POSITION_NONE，使notifyDataSetChanged时重建所有页面 */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
