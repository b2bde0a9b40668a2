package com.alpha.core.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

/**
 * Screen whose content is the layout of getLayoutId() (or getContentViewId(), the same thing under
 * its other name), on the background of getBackgroundResId(). isFitsSystemWindows (isImmersive
 * under its other name) keeps the content clear of the status bar.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public int getLayoutId() {
        return getContentViewId();
    }

    public int getContentViewId() {
        return 0;
    }

    public boolean isFitsSystemWindows() {
        return isImmersive();
    }

    public int getBackgroundResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ViewGroup content = findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(isFitsSystemWindows());
        }
        if (getBackgroundResId() != 0) {
            getWindow().setBackgroundDrawableResource(getBackgroundResId());
        }
    }
}
