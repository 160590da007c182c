/*
 * Feeds a ViewPager from a fixed list of fragments whose list positions are the page positions.
 * Page titles are left to subclasses through getCharSequence.
 */
package com.allalor.hfandroid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public abstract class BasePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public BasePageAdapter(FragmentManager fm, List<Fragment> list) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        return getCharSequence(position);
    }

    /**
     * Called for each page title, with position from 0 to getCount() - 1.
     */
    public abstract CharSequence getCharSequence(int position);
}
