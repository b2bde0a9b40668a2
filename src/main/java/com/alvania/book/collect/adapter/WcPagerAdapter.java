/*
 * Supplies a fragment pager whose page count and tab titles come from the list given to the
 * constructor, while each page is a new TotleFragment built from its position. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager drop and rebuild its
 * pages.
 */
package com.alvania.book.collect.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvania.book.collect.TotleFragment;

import java.util.List;

public class WcPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> titles;
    public WcPagerAdapter(FragmentManager fm,List<String> chat) {
        super(fm);
        // Only the reference is kept, so later edits to the caller's list show up in getCount and
        // getPageTitle.
        this.titles =chat;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int positon) {
        return TotleFragment.newInstance(positon);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
