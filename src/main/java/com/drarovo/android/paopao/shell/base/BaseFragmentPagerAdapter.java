/*
 * Supplies a ViewPager with pages taken from a list of fragments that the caller builds; the page
 * count and each page come straight from that list.
 */
package com.drarovo.android.paopao.shell.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; page i shows list.get(i).
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, and read again on every getCount and getItem call.
     */
    private final List<Fragment> list;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
