/*
 * Pager adapter that serves a fixed list of fragments with editable tab titles. The titles are
 * copied, so changing them never touches the caller's list. With
 * `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT`, only the visible page goes to resumed.
 */
package com.talnelin.nim.im.session.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部标签页 ViewPager 适配器
 */
public class AdapterTopPager extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public AdapterTopPager(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = new ArrayList<>(titles);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Rebuilds the title from a base and a count, for example "Read" and 3 give "Read(3)". Counts
     * never pile up across calls. The data-set notification makes the pager read the titles again.
     */
    public void setPageTitle(int position, String title, int count) {
        titles.set(position, title + "(" + count + ")");
        notifyDataSetChanged();
    }
}
