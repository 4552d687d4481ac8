/*
 * Subclass of AppGetMemberFragment that supplies the fields the base class reads but never sets.
 * It reads the "memId" argument into memberId, gets loginState, binds the view fields and click
 * handlers, and then calls loadOnce. Binding goes through OnViewChangedNotifier: the fragment
 * registers itself during onCreate and is notified from onViewCreated, so onViewChanged runs after
 * each view creation. FragmentBuilder_ creates instances with the argument bundle.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppGetMemberFragment_
    extends AppGetMemberFragment
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * This field is separate from the base class's private rootView. It is cleared in
     * onDestroyView so findViewById returns null, while the base class keeps its cached view for
     * reuse.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's helper while restoreState and
        // super.onCreate run, so registerOnViewChangedListener(this) lands on annotationHelper;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier localannotationhelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(localannotationhelper);
    }

    @Override
    public View findViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        // This runs before super.onCreate, so memberId and loginState are set before the base
        // class registers for events.
        loginState = LoginStateNew_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Called through annotationHelper after each onViewCreated. Views missing from the layout stay
     * null and get no listener. The count labels also act as buttons: focusedText opens the
     * follower list and focusText the focus list. loadOnce runs last, so the views are bound
     * before any reply can fill them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        focusedText = ((TextView) hasViews.findViewById(R.id.focusedText));
        lookedText = ((TextView) hasViews.findViewById(R.id.lookedText));
        photoImage = ((ImageView) hasViews.findViewById(R.id.myPhotoImage));
        signText = ((TextView) hasViews.findViewById(R.id.signText));
        focusText = ((TextView) hasViews.findViewById(R.id.focusText));
        addFriendButton = hasViews.findViewById(R.id.addFriendButton);
        subFriendButton = hasViews.findViewById(R.id.subFriendButton);
        nickText = ((TextView) hasViews.findViewById(R.id.nickText));
        if (addFriendButton!= null) {
            addFriendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AppGetMemberFragment_.this.onAddFriendClick();
                }

            });
        }
        if (subFriendButton!= null) {
            subFriendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AppGetMemberFragment_.this.onCancelFriendClick();
                }

            });
        }
        if (focusedText!= null) {
            focusedText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AppGetMemberFragment_.this.openFollowerList();
                }

            });
        }
        if (focusText!= null) {
            focusText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AppGetMemberFragment_.this.openFocusList();
                }

            });
        }
        loadOnce();
    }

    /**
     * Without arguments or without the "memId" key, memberId stays null, which the base class
     * treats as the user's own profile.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("memId")) {
                memberId = args.getString("memId");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AppGetMemberFragment>
    {


        /**
         * Returns the subclass so the binding above takes place, carrying the bundle filled by
         * memberId().
         */
        public AppGetMemberFragment build() {
            AppGetMemberFragment_ fragment_ = new AppGetMemberFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ memberId(String memberId) {
            args.putString("memId", memberId);
            return this;
        }

    }

}
