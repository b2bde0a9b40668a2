/*
 * Stand-in for com.android.databinding.library.baseAdapters.BR of the old data-binding runtime
 * (com.android.databinding:adapters, not served). In an app build the compiler regenerates every
 * library's BR with all the variable ids of the app, so it holds the same ids as com.alvania.book.BR.
 */
package com.android.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;

    public static final int vm = 1;

    public static final int click = 2;

    public static final int bean = 3;
}
