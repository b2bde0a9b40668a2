/*
 * Callback contract for reacting to a click on an item, given its position and the clicked child
 * view.
 */
package com.alvania.book.business.answer.interfa;

import android.view.View;

public interface ClickListener {
    void onItemClick(int position, View child);
}
