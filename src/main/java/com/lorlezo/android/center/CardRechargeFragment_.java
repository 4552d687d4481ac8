/*
 * Adds view binding to CardRechargeFragment by keeping the view returned from the superclass
 * onCreateView. Once onViewCreated runs, it binds eight view fields and three click handlers, then
 * calls initCardRechargeFragment. The grid adapter is created in onCreate while this fragment's
 * notifier is current. Lookups go through contentView_, so they only work between onCreateView and
 * onDestroyView, and onDestroyView clears every bound field. Instances come from builder(), which
 * attaches the argument bundle.
 */
package com.lorlezo.android.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardRechargeFragment_
    extends CardRechargeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, and
     * findViewById relies on this.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Uses the host activity as context, which is available because onCreate runs only after
        // the fragment is attached.
        gridAdapter = CardRechargeGridAdapter_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Returns null rather than failing when there is no view yet or it has been destroyed.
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
        // Drops references to destroyed views, so a fragment kept alive, for example on the back
        // stack, does not hold the old hierarchy; a later onCreateView and onViewCreated bind
        // fresh ones.
        super.onDestroyView();
        contentView_ = null;
        cardLayout = null;
        chooseLayout = null;
        cardName = null;
        cardNo = null;
        balance = null;
        gridView = null;
        confirm = null;
        layout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after contentView_ was stored in onCreateView, so findViewById works while
        // onViewChanged binds the fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CardRechargeFragment_.FragmentBuilder_ builder() {
        return new CardRechargeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardLayout = ((LinearLayout) hasViews.findViewById(R.id.cardLayout));
        chooseLayout = ((RelativeLayout) hasViews.findViewById(R.id.chooseLayout));
        cardName = ((TextView) hasViews.findViewById(R.id.cardName));
        cardNo = ((TextView) hasViews.findViewById(R.id.cardNo));
        balance = ((TextView) hasViews.findViewById(R.id.balance));
        gridView = ((GridView) hasViews.findViewById(R.id.gridView));
        // confirm is both a bound field and, below, a click target that forwards to confirm().
        confirm = ((Button) hasViews.findViewById(R.id.confirm));
        layout = ((LinearLayout) hasViews.findViewById(R.id.layout));
        {
            View view = hasViews.findViewById(R.id.choose);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CardRechargeFragment_.this.choose();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.cardChoose);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CardRechargeFragment_.this.cardChoose();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.confirm);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CardRechargeFragment_.this.confirm();
                    }

                }
                );
            }
        }
        // Called only after every field and listener above is in place.
        initCardRechargeFragment();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CardRechargeFragment_.FragmentBuilder_, CardRechargeFragment>
    {

        @Override
        public CardRechargeFragment build() {
            // Creates this subclass so view binding happens, while the declared return type stays
            // the base fragment; args is the bundle collected by FragmentBuilder.
            CardRechargeFragment_ fragment_ = new CardRechargeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
