/*
 * Supplies a ViewPager with a given list of fragments and matching tab titles through
 * FragmentPagerAdapter. The same position indexes both lists, so titleArr needs at least as many
 * entries as mFragmentList, and a null fragment list yields zero pages.
 */
package com.solbeto.aiyanote.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasicFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> mFragmentList;
    List<String> titleArr;

    public BasicFragmentAdapter(FragmentManager fm, List<Fragment> mFragmentList, List<String> titleArr) {
        super(fm);
        this.mFragmentList = mFragmentList;
        this.titleArr = titleArr;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        int n = 0;
        if (mFragmentList != null) {
            n = mFragmentList.size();
        }
        return n;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if titleArr is shorter than the fragment list for this position.
        return titleArr.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Intentionally empty: pages are never destroyed.
    }
}
