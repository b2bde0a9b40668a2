package com.alvania.book.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of page indicators: one small bar per page, the selected one drawn solid and the others
 * faint.
 */
public class BottomLineLayout extends LinearLayout {

    public BottomLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Builds count indicators of w by h pixels and selects the first. */
    public void setupIndicators(int count, int w, int h) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(w, h);
            lp.leftMargin = w / 2;
            lp.rightMargin = w / 2;
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            addView(dot, lp);
        }
        selectIndicator(0);
    }

    public void selectIndicator(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == position);
            dot.setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
