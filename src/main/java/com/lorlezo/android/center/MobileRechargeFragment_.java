/*
 * Subclass of MobileRechargeFragment that sets up the recharge grid adapter before the superclass
 * onCreate runs and keeps the root view from onCreateView. Once onViewCreated fires, it binds the
 * five view fields and the pay button click, then calls initMobileRechargeFragment. The view
 * fields are cleared again in onDestroyView. The nested builder is how callers get an instance
 * with this wiring.
 */
package com.lorlezo.android.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MobileRechargeFragment_
    extends MobileRechargeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration inside init_ attaches to it;
        // the earlier notifier is put back after super.onCreate, so only this fragment's own
        // notifier calls onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate, so the superclass already has the adapter in its own
        // onCreate and every later callback.
        mobileRechargeGridAdapter = MobileRechargeGridAdapter_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Returns null before onCreateView has stored a root and after onDestroyView clears it;
        // onViewChanged runs only between those points, so its lookups find real views.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout; the returned root is kept as the base for every
        // findViewById above.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and each bound view so nothing points at the destroyed hierarchy;
        // onViewChanged assigns them again when a new view is created.
        contentView_ = null;
        gridView = null;
        phoneEditText = null;
        attributionText = null;
        payButton = null;
        layout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated has finished, so the superclass sees
        // unbound fields there and init code sees bound ones.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MobileRechargeFragment_.FragmentBuilder_ builder() {
        return new MobileRechargeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gridView = ((GridView) hasViews.findViewById(R.id.gridView));
        phoneEditText = ((EditText) hasViews.findViewById(R.id.phoneEditText));
        attributionText = ((TextView) hasViews.findViewById(R.id.attributionText));
        payButton = ((Button) hasViews.findViewById(R.id.payButton));
        layout = ((LinearLayout) hasViews.findViewById(R.id.layout));
        {
            View view = hasViews.findViewById(R.id.payButton);
            // If the layout has no payButton view, no click listener is attached and the payButton
            // field is null.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MobileRechargeFragment_.this.payButton();
                    }

                }
                );
            }
        }
        // Runs last so the init method can rely on every field and the click listener above being
        // in place.
        initMobileRechargeFragment();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MobileRechargeFragment_.FragmentBuilder_, MobileRechargeFragment>
    {

        @Override
        public MobileRechargeFragment build() {
            MobileRechargeFragment_ fragment_ = new MobileRechargeFragment_();
            // Arguments collected by the builder become the fragment's arguments; the instance
            // returned is this subclass, so the view wiring takes effect.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
