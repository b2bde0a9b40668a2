package com.base.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** The image view of the ad layouts. */
public class ExtendImageView extends AppCompatImageView {

    public ExtendImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
