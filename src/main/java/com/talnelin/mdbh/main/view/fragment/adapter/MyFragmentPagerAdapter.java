package com.talnelin.mdbh.main.view.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talnelin.nim.im.session.adapter.AdapterTopPager;

import java.util.Collections;
import java.util.List;

/**
 * ViewPager pages made of the given fragments, in order, without titles.
 */
public class MyFragmentPagerAdapter extends AdapterTopPager {

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // One empty title per fragment, so both lists stay the same length. For example, 3
        // fragments give ["", "", ""].
        super(fm, fragments, Collections.nCopies(fragments.size(), ""));
    }
}
