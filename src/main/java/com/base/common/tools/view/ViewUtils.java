package com.base.common.tools.view;

import android.view.View;

public class ViewUtils {

    /** The view with the id under root, typed as the caller wants, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }
}
