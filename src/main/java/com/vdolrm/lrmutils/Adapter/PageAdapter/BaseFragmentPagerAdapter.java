/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists, where titles entry i
 * labels fragment i. The page count comes only from the fragments list, so titles may be shorter
 * or null.
 */
package com.vdolrm.lrmutils.Adapter.PageAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 分页适配器
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or a position past its end, gives a null title rather than an
        // exception; for example, three fragments with two titles leaves page 2 untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
