/*
 * Stand-in for JPTabBar (com.jpeng:JPTabBar, not served): a bottom bar of equal tabs, each a
 * title under an icon (normal or selected). A tap that the listener does not veto selects the
 * tab, tells the listener and turns the linked ViewPager; a page turn selects its tab.
 */
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JPTabBar extends LinearLayout {
    private String[] titles = new String[0];
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private OnTabSelectListener listener;
    private ViewPager container;
    private int selected;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public JPTabBar setTitles(String... titles) {
        this.titles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        this.normalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        this.selectedIcons = icons;
        return this;
    }

    /** Builds one tab per title. */
    public void generate() {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> onTabClick(index));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setSelectTab(selected);
    }

    private void onTabClick(int index) {
        if (listener != null && listener.onInterruptSelect(index)) {
            return;
        }
        setSelectTab(index);
        if (listener != null) {
            listener.onTabSelect(index);
        }
        if (container != null) {
            container.setCurrentItem(index);
        }
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Marks tab index as selected (icon and colour); the listener is not called. */
    public void setSelectTab(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == index;
            tab.setSelected(on);
            tab.setTextColor(on ? Color.parseColor("#007EFF") : Color.GRAY);
            int[] icons = on ? selectedIcons : normalIcons;
            if (i < icons.length) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
            }
        }
    }

    /** Links the pager: a page turn selects its tab. */
    public void setContainer(ViewPager pager) {
        container = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectTab(position);
            }
        });
    }
}
