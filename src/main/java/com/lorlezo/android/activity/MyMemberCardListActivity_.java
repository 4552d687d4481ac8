/*
 * Subclass of MyMemberCardListActivity that wires its views and extras. onCreate installs its own
 * view-change notifier, creates the card adapter and reads the cardNo extra. It then sets the
 * layout, which fires onViewChanged to find the views, attach the click handlers and call
 * setupViews. Static builders start the screen from a Context or a support Fragment and can put
 * cardNo in the intent.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyCardListAdapter_;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMemberCardListActivity_ extends MyMemberCardListActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. Each setContentView overload fires it, so views are bound again
     * whenever the content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current only around init_ and super.onCreate, so the listener
        // registered in init_ lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the adapter and cardNo already exist when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last; the override below notifies onViewChangedNotifier_, which calls onViewChanged.
        setContentView(R.layout.my_member_card_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = MyCardListAdapter_.create(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // When the key is absent cardNo keeps its current value.
        if (extras_ != null && extras_.containsKey("cardNo")) {
            cardNo = extras_.getString("cardNo");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras, so a cardNo in a new intent replaces the old one.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return intent(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment supportFragment) {
        return intent(supportFragment);
    }

    public static IntentBuilder_ createIntent(Context context) {
        return intent(context);
    }

    public static IntentBuilder_ createIntent(Fragment supportFragment) {
        return intent(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById may return null when the layout lacks an id; click handlers are attached
        // only to views that were found.
        listView = (ListView) hasViews.findViewById(R.id.listView);
        headView = (HeadView) hasViews.findViewById(R.id.headView);
        emptyView = hasViews.findViewById(R.id.emptyView);
        View view_addFen = hasViews.findViewById(R.id.addFen);
        if (view_addFen != null) {
            view_addFen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyMemberCardListActivity_.this.openAddFen();
                }
            });
        }
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked row's adapter item is cast to CardsBean, so the adapter must
                    // hold CardsBean items.
                    MyMemberCardListActivity_.this.openCard((CardsBean) parent.getAdapter().getItem(position));
                }
            });
        }
        // Runs only after every view field is assigned and both listeners are set.
        setupViews();
    }

    /**
     * The Fragment constructor keeps the fragment so the result goes back to it. Otherwise an
     * Activity context starts for result, and any other context starts the screen plainly,
     * dropping the request code.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MyMemberCardListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyMemberCardListActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public IntentBuilder_ cardNo(String cardNo) {
            // The key must match the one read in injectExtras_.
            return super.extra("cardNo", cardNo);
        }
    }
}
