package com.alpha.core.base;

import android.view.View;

/**
 * Tap on a list item: the item's view and its adapter position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
