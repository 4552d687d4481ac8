/*
 * Extends IFragment by supplying its collaborators and binding its views. In onCreate it installs
 * its own OnViewChangedNotifier, registers itself, looks up loginState and gridAdapter for the
 * host activity, and then restores the earlier notifier. onCreateView keeps the superclass's root
 * so that findViewById can search it, and onViewCreated fires onViewChanged, which fills the view
 * fields, attaches listeners and calls initView last. onDestroyView drops the root, so lookups
 * return null until a new view exists.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyGridAdapter_;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.widget.AdapterView;
import com.lorlezo.android.beans.MyGridItemBean;

public final class IFragment_ extends IFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectDependencies goes to whichever notifier is current, so this
        // fragment's notifier is swapped in first and the earlier one put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // No root exists before onCreateView or after onDestroyView; returning null lets the null
        // checks in onViewChanged skip missing views.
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

    /**
     * Runs before super.onCreate, so IFragment's own onCreate already sees loginState and
     * gridAdapter.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginState = LoginStateNew_.getInstance_(getActivity());
        gridAdapter = MyGridAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super.onViewCreated so contentView_ is set and every lookup in
        // onViewChanged resolves against it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks the id; only the avatar, logout and grid
        // results are checked before listeners are attached.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        gridView = ((GridView) hasViews.findViewById(R.id.gridview));
        avatarView = ((ImageView) hasViews.findViewById(R.id.myPhotoImage));
        nameView = ((TextView) hasViews.findViewById(R.id.userName));
        phoneView = ((TextView) hasViews.findViewById(R.id.userPhone));
        if (avatarView != null) {
            avatarView.setOnClickListener(new AvatarClickListener(this));
        }
        View view_ = hasViews.findViewById(R.id.logOut);
        if (view_ != null) {
            view_.setOnClickListener(new LogoutClickListener(this));
        }
        if (gridView != null) {
            gridView.setOnItemClickListener(new GridItemClickListener(this));
        }
        initView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<IFragment_.FragmentBuilder_, IFragment>
    {


        /**
         * Returns an IFragment_ carrying the builder's argument bundle, so callers get the
         * injection and binding above.
         */
        public IFragment build() {
            IFragment_ fragment_ = new IFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

    }

    /**
     * Each listener holds the fragment and forwards its event to one fragment method.
     */
    static class AvatarClickListener
        implements android.view.View.OnClickListener
    {

        final IFragment_ fragment;

        AvatarClickListener(IFragment_ fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view)
        {
            fragment.showPickPhotoDialog();
        }
    }

    static class LogoutClickListener
        implements android.view.View.OnClickListener
    {

        final IFragment_ fragment;

        LogoutClickListener(IFragment_ fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view)
        {
            fragment.showLogoutDialog();
        }
    }

    static class GridItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
    {

        final IFragment_ fragment;

        GridItemClickListener(IFragment_ fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The item is read from the grid's own adapter at the clicked position and cast, so
            // that adapter must hold MyGridItemBean objects.
            fragment.onGridItemClick(((MyGridItemBean) parent.getAdapter().getItem(position)));
        }
    }
}
