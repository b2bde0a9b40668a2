/*
 * Stand-in for JPTabBar's tab listener (com.jpeng:JPTabBar, not served): onInterruptSelect may
 * veto a tap, onTabSelect hears the tab chosen.
 */
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    boolean onInterruptSelect(int index);
}
