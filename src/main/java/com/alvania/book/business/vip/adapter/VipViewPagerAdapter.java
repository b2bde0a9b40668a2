/*
 * Pager adapter over a fragment list and a title list that the caller supplies. It stores both
 * lists by reference and edits the fragment list in place, so that each slot tracks the live
 * fragment for its page.
 */
package com.alvania.book.business.vip.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class VipViewPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    public VipViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        super.destroyItem(viewGroup, i, obj);
        // The slot is cleared after the base destroy so the list does not keep a destroyed
        // fragment. getCount still counts that slot, and getItem returns null for it.
        fragments.set(i, null);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int i) {
        // The titles list needs at least as many entries as fragments, or this throws for the
        // extra pages.
        return titles.get(i);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The base call either finds a fragment the manager already holds or asks getItem for one.
        Object instantiateItem = super.instantiateItem(viewGroup, i);
        // The list is padded with nulls up to index i so that the set call below cannot go out of
        // range.
        while (fragments.size() <= i) {
            fragments.add(null);
        }
        fragments.set(i, (Fragment) instantiateItem);
        return instantiateItem;
    }
}
