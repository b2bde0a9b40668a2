/*
 * Tracks which pages are open as a stack of page ids, and reports each new page with the previous
 * top page as its referrer. addPage resolves the id from PageAnnotate or the simple class name,
 * sends a PageStatistic and then pushes the id. removePage resolves the id the same way and drops
 * its latest entry. Callers share one lazily created instance and should pair the two calls for
 * each screen, or stale ids remain and later become referrers.
 */
package com.zallario.pack.pagemanage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.base.statistic.stats_own.PageStatistic;
import com.base.statistic.stats_own.StatsBuilder;

import java.util.concurrent.ConcurrentLinkedDeque;

public class PageJumpStatsManager {


    public static final String TAG = "PageJumpStatsManager";

    /**
     * The tail is the top of the stack, and the same id can appear more than once when a page is
     * opened again.
     */
    public ConcurrentLinkedDeque<String> pageStack = new ConcurrentLinkedDeque<String>();

    public static PageJumpStatsManager instance;


    public static PageJumpStatsManager getInstance() {
        if (instance == null) {
            synchronized (PageJumpStatsManager.class) {
                if (instance == null) {
                    instance = new PageJumpStatsManager();
                }
            }
        }
        return instance;
    }

    /**
     * An empty stack yields an empty ref, so the first page is reported with no referrer.
     */
    private String getTopPageId() {
        if (pageStack.size() == 0) {
            return "";
        } else {
            return pageStack.peekLast();
        }
    }

    public void addPage(Context context, Class<?> cls) {
        // Read before the push so that ref is the previous page. With stack [Home], adding Detail
        // sends pType Detail with ref Home and leaves [Home, Detail].
        String ref = getTopPageId();
        String pageId = "";
        if (cls.isAnnotationPresent(PageAnnotate.class)) {
            PageAnnotate pageAnnotate = cls.getAnnotation(PageAnnotate.class);
            if (pageAnnotate != null) {
                pageId = pageAnnotate.pageId();
            }
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = cls.getSimpleName();
        }

        StatsBuilder statsBuilder = new StatsBuilder.Builder().setRef(ref).build();
        new PageStatistic.Builder().setPType(pageId).setRef(statsBuilder.getRef()).build().send();
        pageStack.offer(pageId);

        Log.d(TAG, "addNew: ---------------------------------");
        Log.d(TAG, "addNew: |   pageId   = " + pageId);
        Log.d(TAG, "addNew: |   ref      = " + ref);
        Log.d(TAG, "addNew: |   activity = " + cls.getSimpleName());
        Log.d(TAG, "addNew: |   size     = " + pageStack.size());
        Log.d(TAG, "addNew: ---------------------------------");
    }

    /**
     * If the id is not in the stack, nothing changes; with [A, B, A], removing A leaves [A, B].
     */
    public void removePage(Class<?> cls) {
        String pageId = "";
        if (cls.isAnnotationPresent(PageAnnotate.class)) {
            PageAnnotate pageAnnotate = cls.getAnnotation(PageAnnotate.class);
            if (pageAnnotate != null) {
                pageId = pageAnnotate.pageId();
            }
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = cls.getSimpleName();
        }
        // Removes only the last match counted from the head, which is the most
        // recent entry.
        pageStack.removeLastOccurrence(pageId);

        Log.d(TAG, "remove: *********************************");
        Log.d(TAG, "remove: |   pageId   = " + pageId);
        Log.d(TAG, "remove: |   activity = " + cls.getSimpleName());
        Log.d(TAG, "remove: |   size     = " + pageStack.size());
        Log.d(TAG, "remove: *********************************");
    }
}
