/*
 * Adapts View clicks to one shared Listener, passing the fixed viewId given at construction so
 * that a single listener can tell many views apart by that id.
 */
package com.alvania.book.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener.onViewClicked(viewId, view);
    }

    public interface Listener {
        void onViewClicked(int viewId, android.view.View view);
    }
}
