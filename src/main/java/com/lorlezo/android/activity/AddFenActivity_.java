/*
 * Wires AddFenActivity to its layout and launch intent. onCreate first injects the adapter and the
 * card list from the cardsBeans extra, then sets the content view. Every setContentView overload
 * fires a view-change notice, which calls onViewChanged to look up the views, attach the
 * confirm-button and row-click handlers, and finally run initView. That order is required, because
 * initView needs both the injected data and the bound views. IntentBuilder_ builds the launching
 * intent and chooses how to start it for a result.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.ChooseCardListAdapter_;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddFenActivity_
    extends AddFenActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registerOnViewChangedListener call inside
        // initInjections attach here. The previous notifier is put back after super.onCreate, so
        // later registrations elsewhere are not tied to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged and therefore initView, which uses the
        // cards and adapter that initInjections has just set.
        setContentView(R.layout.activity_add_fen);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is created before any view is bound because initView attaches it to
        // cardList.
        adapter = ChooseCardListAdapter_.getInstance_(this);
        readIntentExtras();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static AddFenActivity_.IntentBuilder_ intent(Context context) {
        return new AddFenActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so the
        // first press (repeat count 0) calls it directly; the event still goes to super
        // afterwards.
        if (SdkVersionHelper.getSdkInt() <5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Listeners are attached only to views that exist, and initView runs last so that it sees
        // every field assigned here.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        cardList = ((ListView) hasViews.findViewById(R.id.cardList));
        bottomLayout = hasViews.findViewById(R.id.bottomLayout);
        View view = hasViews.findViewById(R.id.sureButton);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mergePoints();
                }
            });
        }
        if (cardList!= null) {
            cardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's item is taken from the list's adapter and cast to
                    // CardsBean; the cast throws if the adapter serves anything else.
                    onCardSelected(((CardsBean) parent.getAdapter().getItem(position)));
                }
            }
            );
        }
        initView();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, cards keeps its earlier value, which is null on a fresh launch.
        if (extras_ == null) {
            return ;
        }
         {
            if (extras_.containsKey("cardsBeans")) {
                cards =((ArrayList<CardsBean> ) extras_.getSerializable("cardsBeans"));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent updates cards, but initView is not run again, so the list on screen keeps
        // its old contents.
        readIntentExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddFenActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, AddFenActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddFenActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddFenActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        public AddFenActivity_.IntentBuilder_ cards(ArrayList<CardsBean> cards) {
            // The key must stay cardsBeans, the same key that readIntentExtras looks up.
            return super.extra("cardsBeans", cards);
        }

    }

}
