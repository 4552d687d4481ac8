/*
 * Extends MyInfoFragment with dependency setup and view binding. onCreate fetches the login-state
 * and grid-adapter instances. onCreateView and onDestroyView keep a reference to the root view,
 * and onViewCreated fires a notifier that calls onViewChanged. onViewChanged looks up each widget
 * by id into the parent's fields, attaches click handlers that forward to the parent's open and
 * pick methods, then calls initView. The calls must come in the order onCreate, onCreateView,
 * onViewCreated; outside the span from onCreateView to onDestroyView, findViewById answers null.
 * FragmentBuilder_ creates instances of this subclass so that this wiring is present.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyInfoGridAdapter_;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInfoFragment_
        extends MyInfoFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; onCreate makes it current so init_ registers this fragment with it,
     * and onViewCreated later fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Root view returned by the parent's onCreateView; it is null before that call and after
     * onDestroyView, which makes findViewById return null then.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; it is put back after
        // super.onCreate so registrations elsewhere go to their own notifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so loginState and gridAdapter are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so lookups from here on return null instead of
        // reaching a detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginState = LoginStateNew_.getInstance_(getActivity());
        gridAdapter = MyInfoGridAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the widget fields are still null during that
        // call and are only bound here through onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById above, so an id missing from the layout leaves its
        // field null.
        headView = (HeadView) hasViews.findViewById(R.id.headView);
        couponCountText = (TextView) hasViews.findViewById(R.id.coupon);
        nickText = (TextView) hasViews.findViewById(R.id.userName);
        avatarView = (ImageView) hasViews.findViewById(R.id.myPhotoImage);
        balanceText = (TextView) hasViews.findViewById(R.id.remaining);
        gridView = (GridView) hasViews.findViewById(R.id.myinfoList);
        signText = (TextView) hasViews.findViewById(R.id.userPhone);
        pointsText = (TextView) hasViews.findViewById(R.id.integral);
        loggedOutView = hasViews.findViewById(R.id.logInLayout);
        loggedInView = hasViews.findViewById(R.id.logOutLayout);
        View view_loginButton = hasViews.findViewById(R.id.loginButton);
        // The null checks skip listeners for ids absent from the inflated layout rather than
        // throwing.
        if (view_loginButton != null) {
            view_loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.openLogin();
                }
            });
        }
        View view_message = hasViews.findViewById(R.id.message);
        if (view_message != null) {
            view_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.openMessageCenter();
                }
            });
        }
        View view_memberRating = hasViews.findViewById(R.id.memberRating);
        if (view_memberRating != null) {
            view_memberRating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.openMemberLevel();
                }
            });
        }
        View view_registerButton = hasViews.findViewById(R.id.registerButton);
        if (view_registerButton != null) {
            view_registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.openRegister();
                }
            });
        }
        View view_hotelOrders = hasViews.findViewById(R.id.hotelOrders);
        if (view_hotelOrders != null) {
            view_hotelOrders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.openOrders();
                }
            });
        }
        View view_myWalletButton = hasViews.findViewById(R.id.myWalletButton);
        if (view_myWalletButton != null) {
            view_myWalletButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.openWallet();
                }
            });
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyInfoFragment_.this.pickHeadImage();
                }
            });
        }
        if (gridView != null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter item at the tapped position is cast to MoreListItemBean; an
                    // adapter holding another item type would throw ClassCastException here.
                    MyInfoFragment_.this.onMenuItemClick(((MoreListItemBean) parent
                            .getAdapter().getItem(position)));
                }
            });
        }
        // Called last, so initView sees every field and listener already bound.
        initView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MyInfoFragment> {

        @Override
        public MyInfoFragment build() {
            // Building this subclass instead of MyInfoFragment is what gives the fragment the
            // binding above; args is the bundle collected by FragmentBuilder.
            MyInfoFragment_ fragment_ = new MyInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
