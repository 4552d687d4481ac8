/*
 * Adds the bindings to FindFragment. During onCreate it injects the login state, location and
 * adapter instances and reads boolean arguments. After the view is created, it looks up the views
 * by id, wires list taps to openFindItem and then calls initViews. The lifecycle order onCreate,
 * onCreateView, onViewCreated, onViewChanged ensures the injected fields exist before the views
 * use them.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.FindListAdapter_;
import com.lorlezo.android.beans.FindBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFragment_ extends FindFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration inside init_ attach to it;
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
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
        loadArguments();
        loginState = LoginStateNew_.getInstance(getActivity());
        myLocation = MyLocationNew_.getInstance(getActivity());
        adapter = FindListAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view finder, so the lookups go through
        // findViewById above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        listView = ((ListView) finder.findViewById(R.id.moreList));
        logOutButton = finder.findViewById(R.id.logOutButton);
        noDataView = ((NoDataView) finder.findViewById(R.id.noDataCue));
        headView = ((HeadView) finder.findViewById(R.id.headView));
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                    // The adapter item at the tapped position i is cast to FindBean and handed to
                    // openFindItem.
                    FindFragment_.this.openFindItem(((FindBean) adapterView.getAdapter().getItem(i)));
                }

            }
            );
        }
        // Runs last, so initViews sees the bound views and the click listener.
        initViews();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // Absent keys leave the fields at their default of false.
        if (args!= null) {
            if (args.containsKey("isMyInfo")) {
                myInfo = args.getBoolean("isMyInfo");
            }
            if (args.containsKey("isZiZhu")) {
                ziZhu = args.getBoolean("isZiZhu");
            }
            if (args.containsKey("isMyTask")) {
                myTask = args.getBoolean("isMyTask");
            }
        }
    }

    /**
     * Builds a FindFragment_ carrying the collected arguments; isZiZhu is the only key with its
     * own setter here.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FindFragment>
    {


        @Override
        public FindFragment build() {
            FindFragment_ fragment_ = new FindFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ ziZhu(boolean ziZhu) {
            args.putBoolean("isZiZhu", ziZhu);
            return this;
        }

    }

}
