package com.lorlezo.android.autoview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter that reuses destroyed page views through a RecycleBin. Subclasses only build or
 * rebind views in getView.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin){
        this.recycleBin = recycleBin;
        // getViewTypeCount runs here, before subclass fields are set, so overrides must not rely
        // on instance state.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyDataSetChanged() {
        // Cached views are moved and trimmed before the pager is told to refresh its pages.
        recycleBin.scrapToCaches();
        super.notifyDataSetChanged();
    }

    /**
     * @param view a recycled view to reuse, or null when a new one must be inflated
     * @return the inflated and configured view
     * @see PagerAdapter#getCount()
     */
    public abstract View getView(int position, View view, ViewGroup container);

    /**
     * @return the number of view types. (Default implementation returns 1)
     * @see android.widget.Adapter#getViewTypeCount()
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * @param position the position within the adapter's backing data set
     * @return the type of view this adapter will return from
     * {@link #getView(int, View, android.view.ViewGroup)} for the specified position,
     * or -1 to skip recycling.
     * @see android.widget.Adapter#getItemViewType(int)
     */
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        // Type -1 always gets a fresh view, and destroyItem never caches it.
        View view = (viewType != -1) ? recycleBin.getScrapView(position, viewType) : null;
        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        if (viewType != -1) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page key is the page view itself.
        return view == object;
    }
}
