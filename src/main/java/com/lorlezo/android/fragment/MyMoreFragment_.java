/*
 * Subclass of MyMoreFragment that injects gridAdapter and loginState during onCreate and binds the
 * layout's views once the superclass has produced its root. Its own OnViewChangedNotifier is
 * installed around injection, onCreateView stores the returned root for findViewById, and
 * onViewCreated triggers onViewChanged. That method attaches listeners for the logout, money,
 * photo and myQuanButton views and the grid, each forwarding to a MyMoreFragment method, and calls
 * setupViews last. Because the superclass reuses its root, onViewChanged and setupViews run again
 * on every view creation.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyGridAdapter_;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.lorlezo.android.beans.MyGridItemBean;

public final class MyMoreFragment_ extends MyMoreFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration during injectDependencies lands on this fragment's notifier; the previous
        // notifier is restored afterwards so the shared one is left unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection precedes super.onCreate and so precedes onCreateView, where the superclass
        // calls loginState.isLogin().
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when no root is held, letting the null checks in onViewChanged skip absent
        // views.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may return its cached root; storing it here keeps lookups pointed at the
        // current hierarchy.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so lookups after view destruction return null rather than searching the old
        // root.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        gridAdapter = MyGridAdapter_.getInstance_(getActivity());
        loginState = LoginStateNew_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ already holds the root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating instances with arguments; build() returns this subclass so
     * injection and binding take place.
     */
    public static MyMoreFragment_.FragmentBuilder_ builder() {
        return new MyMoreFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // headView is assigned without a null check and setupViews calls setTitle on it, so the
        // layout must contain R.id.headView.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        View view = hasViews.findViewById(R.id.logOutButton);
        if (view != null) {
            view.setOnClickListener(new LogoutClickListener(this));
        }
        View view_ = hasViews.findViewById(R.id.myMoneyButton);
        if (view_ != null) {
            view_.setOnClickListener(new MoneyClickListener(this));
        }
        View view_2 = hasViews.findViewById(R.id.myPhotoImage);
        if (view_2 != null) {
            view_2.setOnClickListener(new PhotoClickListener(this));
        }
        View view_3 = hasViews.findViewById(R.id.myQuanButton);
        if (view_3 != null) {
            view_3.setOnClickListener(new QuanClickListener(this));
        }
        // The gridview id must name an AdapterView or this cast throws ClassCastException.
        AdapterView<?> view_4 = (AdapterView<?>) hasViews.findViewById(R.id.gridview);
        if (view_4 != null) {
            view_4.setOnItemClickListener(new GridItemClickListener(this));
        }
        // Last step, so setupViews runs with headView and every listener already in place.
        setupViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyMoreFragment_.FragmentBuilder_, MyMoreFragment>
    {


        public MyMoreFragment build() {
            MyMoreFragment_ fragment_ = new MyMoreFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

    }

    static class LogoutClickListener
        implements android.view.View.OnClickListener
    {

        final MyMoreFragment_ fragment;

        LogoutClickListener(MyMoreFragment_ fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view)
        {
            fragment.showLogoutDialog();
        }
    }

    static class MoneyClickListener
        implements android.view.View.OnClickListener
    {

        final MyMoreFragment_ fragment;

        MoneyClickListener(MyMoreFragment_ fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view)
        {
            fragment.onMoneyClick();
        }
    }

    static class PhotoClickListener
        implements android.view.View.OnClickListener
    {

        final MyMoreFragment_ fragment;

        PhotoClickListener(MyMoreFragment_ fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view)
        {
            fragment.showPhotoChooser();
        }
    }

    static class QuanClickListener
        implements android.view.View.OnClickListener
    {

        final MyMoreFragment_ fragment;

        QuanClickListener(MyMoreFragment_ fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view)
        {
            fragment.onQuanClick();
        }
    }

    static class GridItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
    {

        final MyMoreFragment_ fragment;

        GridItemClickListener(MyMoreFragment_ fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The bean comes from the grid's adapter at the clicked position, so openGridItem acts
            // on whatever icon id that bean carries.
            fragment.openGridItem(((MyGridItemBean) parent.getAdapter().getItem(position)));
        }
    }
}
