/*
 * Stand-in for com.android.databinding.library.baseAdapters.BR of the old data-binding runtime
 * (com.android.databinding:adapters, not served). In an app build the compiler regenerates every
 * library's BR with all the variable ids of the app, so its ids are those of com.alvania.book.BR
 * (here only the ones the app reads from it).
 */
package com.android.databinding.library.baseAdapters;

public class BR {
    public static final int vm = 1;

    public static final int click = 2;
}
