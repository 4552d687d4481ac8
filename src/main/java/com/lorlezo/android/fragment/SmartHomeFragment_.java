/*
 * Concrete SmartHomeFragment that looks up the play icon, hotel button, header and video view by
 * ID and wires the two buttons to play() and smartHotel(). It then sets up the header. onCreate
 * registers with this fragment's notifier, and onViewCreated fires it so onViewChanged can assign
 * the fields. onViewCreated runs before onActivityCreated in the fragment lifecycle, so the base
 * class's video setup finds these fields already set. FragmentBuilder_ creates this subclass with
 * the builder's arguments.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmartHomeFragment_
    extends SmartHomeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment; fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view of the current view lifecycle; null outside it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while the listener registers, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists or after it is destroyed.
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
        // Cleared before the base teardown so later lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void initInjections(Bundle savedInstanceState) {
        // Only registers for the view-created notification; no fields are set at this point.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {

        // A missing ID leaves its field null, and the matching click listener below is then
        // skipped.
        play = ((ImageView) hasViews.findViewById(R.id.play));
        smartHotel = ((Button) hasViews.findViewById(R.id.smartHotel));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        video = ((VideoView) hasViews.findViewById(R.id.video));
        if (smartHotel!= null) {
            smartHotel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    smartHotel();
                }

            });
        }
        if (play!= null) {
            play.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    play();
                }

            });
        }
        // Runs on every view creation and needs headView to be found.
        initHeader();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SmartHomeFragment>
    {

        @Override
        public SmartHomeFragment build() {
            SmartHomeFragment_ fragment_ = new SmartHomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
