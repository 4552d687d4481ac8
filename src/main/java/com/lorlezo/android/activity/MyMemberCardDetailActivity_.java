/*
 * Subclass of MyMemberCardDetailActivity that binds its views, adapter and "cardsBean" intent
 * extra using the AndroidAnnotations helpers. onCreate makes this class's notifier current,
 * registers this activity as its listener, creates the adapter and reads the extra, runs the
 * parent's onCreate, then restores the previous notifier and sets the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged to look up the views by id and then
 * initView. IntentBuilder_ puts the bean under the same key and launches this activity from a
 * support fragment, a platform fragment or a context.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.CardDetailListAdapter_;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMemberCardDetailActivity_ extends MyMemberCardDetailActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier superInjector = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(superInjector);
        // The layout is set only after the parent's onCreate returns, so the view fields are still
        // unset while that method runs; they are bound when this call fires onViewChanged.
        setContentView(R.layout.my_member_card_detial_layout);
    }
    
    
    private void initInjection(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter and cardsBean are assigned before super.onCreate, so the parent's onCreate
        // can already use them.
        adapter = CardDetailListAdapter_.create(this);
        injectExtras_();
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change repeats all view lookups and calls initView again.
        onViewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }
    
    public static MyMemberCardDetailActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new MyMemberCardDetailActivity_.IntentBuilder_(context);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is routed to onBackPressed here only on platforms older than
                // ECLAIR, and only for the first event, not auto-repeats. The event is still
                // passed to the parent in every case.
                if ((SdkVersionHelper.getSdkInt()) < (Build.VERSION_CODES.ECLAIR)) {
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        cardNoView = (TextView) hasViews.findViewById( R.id.cardIdText);
        cardTypeImage = (ImageView) hasViews.findViewById( R.id.imageCard);
        updateListView = (ListView) hasViews.findViewById( R.id.cardList);
        cardPriceNameView = (TextView) hasViews.findViewById( R.id.currentCardNameText);
        cardTypeNameView = (TextView) hasViews.findViewById( R.id.cardNameText);
        emptyLayout = (LinearLayout) hasViews.findViewById( R.id.update);
        priceShortView = (TextView) hasViews.findViewById( R.id.priceShortText);
        cardDescView = (TextView) hasViews.findViewById( R.id.cardDescText);
        headView = (HeadView) hasViews.findViewById( R.id.headView);
        
        // initView runs only after all nine fields are assigned. An id missing from the layout
        // leaves its field null.
        initView();
    }
    
    
    private void injectExtras_() {
        Bundle bundle_ = getIntent().getExtras();
        // Without extras, or without the key, cardsBean keeps its current value.
        if (bundle_!= null) {
            if (bundle_.containsKey("cardsBean")) {
                this.cardsBean= ((CardsBean) bundle_.getSerializable("cardsBean"));
            }
        }
    }
    
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Replacing the intent re-reads the extra. If the new intent lacks "cardsBean", the bean
        // from the earlier intent is kept.
        injectExtras_();
    }
    
    
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyMemberCardDetailActivity_.IntentBuilder_>
    {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        
        public IntentBuilder_(Context context) {
            super(context, MyMemberCardDetailActivity_.class);
        }
        
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyMemberCardDetailActivity_.class);
            this.fragment = fragment;
        }
        
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyMemberCardDetailActivity_.class);
            this.supportFragment = fragment;
        }
        
        /**
         * A support fragment is preferred, then a platform fragment, then the context. With a
         * plain non-activity context, the request code is dropped and no result can come back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The options overload is used only from JELLY_BEAN on. Older platforms
                        // start the fragment without lastOptions.
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat passes lastOptions only where the platform accepts them,
                        // so no version check is needed on this branch.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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
        
        public MyMemberCardDetailActivity_.IntentBuilder_ setCardsBean(CardsBean cardsBean) {
            // The key must match the one injectExtras_ reads, or the activity gets no bean.
            return super.extra("cardsBean", cardsBean);
        }
        
    }
}
