/*
 * Keeps one shared stack of page ids so each page view can be reported with the page it came from.
 * addPage finds the page id of an activity class from its PageAnnotate annotation, or else from
 * the class simple name. It sends a PageStatistic whose ref is the id now at the tail, then pushes
 * the new id. removePage finds the id by the same rule and drops its newest copy. The deque is
 * reached through the getInstance singleton, so the ref of any new page is whatever was added last
 * and not yet removed.
 */
package com.alvania.book.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.base.statistic.stats_own.PageStatistic;
import com.base.statistic.stats_own.StatsBuilder;
import com.stats.annotation.PageAnnotate;

import java.util.concurrent.ConcurrentLinkedDeque;

public class PageJumpStatsManager {
    public static final String TAG = PageJumpStatsManager.class.getSimpleName();
    /**
     * The tail holds the newest page: offer appends there and peekLast reads it.
     */
    public ConcurrentLinkedDeque<String> pageStack = new ConcurrentLinkedDeque<>();

    public static PageJumpStatsManager instance;

    /**
     * Creates the shared instance on the first call and checks null again inside the class lock,
     * so two first callers racing here do not each keep a separate manager.
     */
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
     * Gives the id of the page opened most recently and not yet removed. With no page tracked it
     * gives an empty string, so the first page is reported with an empty ref.
     */
    private String getLastPageId() {
        if (pageStack.size() != 0) {
            return pageStack.peekLast();
        } else {
            return "";
        }
    }

    public void addPage(Context context, Class<?> clazz) {
        String ref = getLastPageId();
        String pageId = "";
        // The annotation id wins; an empty or missing one falls back to the class simple name,
        // e.g. an unannotated ReaderActivity is tracked as "ReaderActivity".
        if (clazz.isAnnotationPresent(PageAnnotate.class)) {
            PageAnnotate annotation = clazz.getAnnotation(PageAnnotate.class);
            if (annotation != null) {
                pageId = annotation.pageId();
            }
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = clazz.getSimpleName();
        }

        StatsBuilder statsBuilder = new StatsBuilder.Builder()
                .setRef(ref)
                .build();
        PageStatistic pageStatistic = new PageStatistic.Builder()
                .setPageId(pageId)
                .setRef(statsBuilder.getRef())
                .build();
        // The statistic is sent before the push, so ref names the previous page and not this one,
        // e.g. opening B on top of A reports pageId B with ref A.
        pageStatistic.send();

        pageStack.offer(pageId);
        Log.d(TAG, "addNew: ---------------------------------");
        Log.d(TAG, "addNew: |   pageId   = " + pageId);
        Log.d(TAG, "addNew: |   ref      = " + ref);
        Log.d(TAG, "addNew: |   activity = " + clazz.getSimpleName());
        Log.d(TAG, "addNew: |   size     = " + pageStack.size());
        Log.d(TAG, "addNew: ---------------------------------");
    }

    /**
     * The id must come from the same rule as in addPage; otherwise the entry pushed there is not
     * found, stays on the stack and becomes the ref of later pages.
     */
    public void removePage(Class<?> clazz) {
        String pageId = "";
        if (clazz.isAnnotationPresent(PageAnnotate.class)) {
            PageAnnotate annotation = clazz.getAnnotation(PageAnnotate.class);
            if (annotation != null) {
                pageId = annotation.pageId();
            }
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = clazz.getSimpleName();
        }

        // Removes the last matching entry from the tail of the deque. If a page id is on the
        // stack twice, the newer entry goes first. An id that is not present leaves the stack
        // unchanged.
        pageStack.removeLastOccurrence(pageId);
        Log.d(TAG, "remove: *********************************");
        Log.d(TAG, "remove: |   pageId   = " + pageId);
        Log.d(TAG, "remove: |   activity = " + clazz.getSimpleName());
        Log.d(TAG, "remove: |   size     = " + pageStack.size());
        Log.d(TAG, "remove: *********************************");
    }

}
