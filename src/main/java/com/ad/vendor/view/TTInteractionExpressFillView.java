/*
 * Adds a centred title, taken from the ad data, at the bottom of a parent container that already
 * shows a Toutiao interstitial. addExpressViews needs a parent, an express view, ad data and a
 * non-empty title, and does nothing if any of these is missing.
 */
package com.ad.vendor.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad.model.bean.ad.boring.AdData;
import com.ad.vendor.tt.TTInteractionExpressADImpl;

/**
 * 穿山甲插屏展示在页面内容上时，在其下方补上自有广告数据的标题。
 */
public class TTInteractionExpressFillView {
    private final ViewGroup parent;
    private final View expressView;
    private final AdData adData;
    private final TTInteractionExpressADImpl adImpl;

    public TTInteractionExpressFillView(ViewGroup parent, View expressView, AdData adData, TTInteractionExpressADImpl adImpl) {
        this.parent = parent;
        this.expressView = expressView;
        this.adData = adData;
        this.adImpl = adImpl;
    }

    public void addExpressViews() {
        // expressView must be non-null even though it is not attached here.
        if (parent == null || expressView == null || adData == null || TextUtils.isEmpty(adData.getAdTitle())) {
            return;
        }
        TextView titleView = new TextView(parent.getContext());
        titleView.setText(adData.getAdTitle());
        titleView.setGravity(Gravity.CENTER);
        // The view spans the full width and wraps its height. Bottom gravity takes effect when the
        // parent lays out its children as a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Each call adds another title view, so calling twice shows two titles.
        parent.addView(titleView, params);
    }
}
