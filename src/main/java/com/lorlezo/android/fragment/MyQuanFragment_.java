/*
 * Wires MyQuanFragment into the lifecycle by supplying its login state and menu adapter during
 * onCreate. After the view exists, it looks up the list and header, connects list clicks to
 * handleItemClick and runs initView. findViewById only works between onCreateView and
 * onDestroyView, and FragmentBuilder_ is the way to create an instance with an argument bundle.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.FaXianListAdapter_;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyQuanFragment_
    extends MyQuanFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The view from the last onCreateView call; null before that call and after onDestroyView,
     * which makes findViewById return null then.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so that init_ registers onViewChanged with this
        // fragment, then restores the previous notifier once setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the helpers exist before any base-class setup.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is usable here because a fragment is attached before onCreate runs.
        loginState = LoginStateNew_.getInstance(getActivity());
        adapter = FaXianListAdapter_.create(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the hierarchy exists, so the lookups through
        // findViewById succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyQuanFragment_.FragmentBuilder_ builder() {
        return new MyQuanFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The order of the two lookups does not matter; both finish before initView reads them.
        listView = ((ListView) hasViews.findViewById(R.id.moreList));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter's entry at the tapped position must be a MoreListItemBean for
                    // this cast to succeed.
                    MyQuanFragment_.this.handleItemClick(((MoreListItemBean) parent.getAdapter().getItem(position)));
                }

            });
        }
        initView();
    }

    /**
     * Builds MyQuanFragment_ instances; it has no argument setters, so only the base builder's
     * bundle is attached.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<MyQuanFragment_.FragmentBuilder_, MyQuanFragment> {


        public MyQuanFragment build() {
            MyQuanFragment_ fragment_ = new MyQuanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
