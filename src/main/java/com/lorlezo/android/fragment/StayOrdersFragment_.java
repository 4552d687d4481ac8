/*
 * Binds StayOrdersFragment's list and empty-state views through the AndroidAnnotations
 * view-notification API and supplies its adapter. The adapter is created during onCreate, and this
 * class records the base class's view for id lookups. After view creation it attaches the adapter
 * and the item-tap handler, then calls reload to fetch page 1.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyNewOrderListAdapter_;
import com.lorlezo.android.beans.MyNewOrderManagerBean;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StayOrdersFragment_
    extends StayOrdersFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView;

    public StayOrdersFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // Registration in initDependencies goes to this instance's notifier while it is current;
        // the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int i)
    {
        // Lookups return null outside the window between onCreateView and onDestroyView.
        if (contentView == null)
        {
            return null;
        } else
        {
            return contentView.findViewById(i);
        }
    }

    public android.view.View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return contentView;
    }

    public void onDestroyView()
    {
        contentView = null;
        super.onDestroyView();
    }

    private void initDependencies(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Adapter created before super.onCreate, so it exists by the time views are bound and data
        // arrives.
        adapter = MyNewOrderListAdapter_.create(getActivity());
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews)
    {
        listView = (LoadMoreListView)hasViews.findViewById(R.id.loadMoreListView);
        noDataView = (NoDataView)hasViews.findViewById(R.id.noDataCue);
        if (listView != null)
        {
            // The list is given the same adapter instance that updateList later fills with orders.
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView adapterview, View view, int i, long l)
                {
                    StayOrdersFragment_.this.loadMoreListView((MyNewOrderManagerBean)adapterview.getAdapter().getItem(i));
                }

            });
        }
        // Starts the first page only after listView and noDataView are bound, since the response
        // handling uses both.
        reload();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StayOrdersFragment>
    {

        public StayOrdersFragment build()
        {
            StayOrdersFragment stayordersfragment = new StayOrdersFragment_();
            stayordersfragment.setArguments(args);
            return stayordersfragment;
        }

        public FragmentBuilder_()
        {
        }
    }

}
