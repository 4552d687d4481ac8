/*
 * Holds detached pager views for reuse, keyed by page position in one SparseArray per view type;
 * setViewTypeCount must run first, since it creates those arrays. Views go in through addScrapView
 * and come back out through getScrapView, which prefers the view cached at the same position.
 * scrapToCaches moves any filled scrap slots into the caches and then trims each cache to the
 * scrap array length.
 */
package com.lorlezo.android.autoview;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {

    private SparseArray<View> defaultCache;

    private SparseArray<View>[] typeCaches;

    private int viewTypeCount;

    private View[] scrapViews = new View[0];

    private int[] scrapPositions = new int[0];

    /**
     * Rejects counts below 1 and builds fresh, empty caches, so calling it again drops every
     * cached view; defaultCache is the same array as slot 0.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray<View>[] cache = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            cache[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        defaultCache = cache[0];
        typeCaches = cache;
    }

    protected boolean isValidPosition(int position) {
        return position >= 0;
    }

    /**
     * With one type the viewType argument is ignored; with several, a type outside 0 to count
     * minus 1 yields null, so the caller builds a new view.
     */
    View getScrapView(int position, int viewType) {
        return viewTypeCount == 1 ? retrieveFromCache(defaultCache, position) :
                (viewType >= 0 && viewType < typeCaches.length ? retrieveFromCache(typeCaches[viewType], position) : null);
    }

    /**
     * A second view at the same position replaces the first in the cache. With several types,
     * viewType is used as an index with no range check.
     */
    void addScrapView(View view, int position, int viewType) {
        if (viewTypeCount == 1) {
            defaultCache.put(position, view);
        } else {
            typeCaches[viewType].put(position, view);
        }

        // setAccessibilityDelegate exists only from API 14, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Drop any accessibility delegate the view still holds
            view.setAccessibilityDelegate(null);
        }
    }

    /**
     * Move all views remaining in scrapViews to the cache.
     */
    void scrapToCaches() {
        final View[] scrap = this.scrapViews;
        final int[] scrapPositions = this.scrapPositions;
        final boolean multiple = viewTypeCount > 1;
        final SparseArray<View> cache = this.defaultCache;

        for (int i = scrap.length - 1; i >= 0; i--) {
            final View view = scrap[i];
            if (view != null) {
                final int position = scrapPositions[i];
                scrap[i] = null;
                scrapPositions[i] = -1;
                if (isValidPosition(position)) {
                    final SparseArray<View> typeCache = multiple ? typeCaches[position] : cache;
                    typeCache.put(i, view);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        // Drop any accessibility delegate the view still holds
                        view.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        trimCaches();
    }

    /**
     * Trim each cache down to the number of scrap slots.
     */
    private void trimCaches() {
        // SparseArray keeps keys ascending, so the highest positions go first. For example, size 0
        // with cached keys 1, 3 and 6 gives extra 3 and clears all three; with size 1, keys 6 and
        // 3 go and key 1 remains.
        final int size = scrapViews.length;
        final int cacheCount = viewTypeCount;
        final SparseArray<View>[] caches = typeCaches;

        for (int typeIndex = 0; typeIndex < cacheCount; typeIndex++) {
            final SparseArray<View> views = caches[typeIndex];
            final int number = views.size();
            final int extra = number - size;
            final int last = number - 1;
            for (int i = 0; i < extra; i++) {
                views.remove(views.keyAt(last - i));
            }
        }
    }

    static View retrieveFromCache(SparseArray<View> cache, int position) {
        // Prefer a view cached at this exact position
        final int cacheCount = cache.size();
        // With keys 2 and 5, position 5 returns and removes that view, while position 3 matches
        // nothing and takes the view at key 5, the last index; an empty cache gives null.
        if (cacheCount > 0) {
            for (int i = 0; i < cacheCount; i++) {
                final int key = cache.keyAt(i);
                final View view = cache.get(key);

                if (key == position) {
                    cache.remove(key);
                    return view;
                }
            }

            // Fallback, we don't find the position we need, let's just pick the last one.
            final int keyAt = cacheCount - 1;
            final View view = cache.valueAt(keyAt);
            cache.remove(cache.keyAt(keyAt));
            return view;
        }
        return null;
    }
}
