/*
 * Gives FaXianFragment its helpers, view references and arguments by hooking into the fragment
 * lifecycle. onCreate gathers the location helper, menu adapter, login state and argument flags
 * before the base onCreate runs. Once the view exists, onViewCreated fires onViewChanged, which
 * finds the header and list, attaches the click handler and calls initView. findViewById searches
 * the view returned by onCreateView and returns null outside that window, and FragmentBuilder_
 * creates instances together with their argument bundle.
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
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaXianFragment_
    extends FaXianFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The view from the last onCreateView call; null before that call and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier in the static slot so the registration inside init_
        // lands on this fragment, then restores the previous one so other components are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so every helper is already set when the base class registers
        // with the EventBus.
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
        // Registers with whichever notifier onCreate has just installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
        // getActivity already returns the host here because a fragment is attached before onCreate
        // is called.
        myLocation = MyLocationNew_.getInstance(getActivity());
        adapter = FaXianListAdapter_.create(getActivity());
        loginState = LoginStateNew_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view hierarchy exists, so the lookups through
        // findViewById can find their views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FaXianFragment_.FragmentBuilder_ builder() {
        return new FaXianFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        listView = ((ListView) hasViews.findViewById(R.id.moreList));
        logOutButton = hasViews.findViewById(R.id.logOutButton);
        // Each click passes the adapter's entry at the tapped position to handleItemClick, so the
        // adapter must return a MoreListItemBean for the cast to succeed.
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FaXianFragment_.this.handleItemClick(((MoreListItemBean) parent.getAdapter().getItem(position)));
                }

            });
        }
        // Runs after the lookups so that initView sees the header and list fields already set.
        initView();
    }

    /**
     * Each flag is read only when its key is present, so a missing key keeps the false default,
     * and a null bundle leaves all three flags unchanged.
     */
    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("isMyInfo")) {
                myInfoMode = args.getBoolean("isMyInfo");
            }
            if (args.containsKey("isMyTask")) {
                myTaskMode = args.getBoolean("isMyTask");
            }
            if (args.containsKey("isZiZhu")) {
                ziZhuMode = args.getBoolean("isZiZhu");
            }
        }
    }

    /**
     * Builds FaXianFragment_ instances; only the isZiZhu flag has a setter, and build attaches the
     * collected bundle to the new fragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FaXianFragment> {


        public FaXianFragment build() {
            FaXianFragment_ fragment_ = new FaXianFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ ziZhu(boolean ziZhu) {
            args.putBoolean("isZiZhu", ziZhu);
            return this;
        }

    }

}
