/*
 * A ViewPager whose swiping can be switched off through the public noScroll flag. When the flag is
 * set, both touch hooks return false without calling the base class. The pager then neither takes
 * gestures from its children nor handles them itself, so the events go back up to its parent.
 */
package com.alvania.book.business.answer.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomerViewPager extends ViewPager {
    // 是否禁止滑动
    public boolean noScroll = false;

    public CustomerViewPager(Context context) {
        this(context, null);
    }

    public CustomerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // handle your custom attributes here
    }

    public boolean getNoScroll() {
        return this.noScroll;
    }

    /**
     * Sets the same flag as setNoScroll, so either setter can be used.
     */
    public void setmNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps the pager from claiming a drag that starts on a child view.
        if (noScroll){
            return false;
        }else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also means the pager handles no further events of a gesture it would
        // otherwise have dragged.
        if (noScroll){
            return false;
        }else {
            return super.onTouchEvent(ev);
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
