/*
 * Extends MyWalletActivity with AndroidAnnotations wiring: it injects a MoreSettingListAdapter as
 * simpleAdapter, binds the card number, the balance texts, the single and multiple card layouts
 * and the more list, and routes clicks to the card switch, recharge and list-item handlers.
 * onCreate installs its own OnViewChangedNotifier while init_ and the base onCreate run, then sets
 * the layout. That triggers onViewChanged, which fills every field, attaches the listeners and
 * ends by calling initMyWalletActivity. The nested IntentBuilder_ starts the activity from a
 * context or a fragment and sends any result back to the caller that built it.
 */
package com.lorlezo.android.member;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.myInfo.MoreListItemBean;
import com.lorlezo.android.myInfo.MoreSettingListAdapter_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyWalletActivity_
    extends MyWalletActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listeners registered while this notifier is the current one receive this activity's
     * view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before init_ so the registration there lands on this instance's notifier; the
        // previous notifier is restored right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout comes last, so the view binding and initMyWalletActivity run only after
        // injection and the base onCreate.
        setContentView(R.layout.activity_my_wallet);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected before super.onCreate, so the base onCreate can already reach simpleAdapter.
        simpleAdapter = MoreSettingListAdapter_.getInstance_(this);
    }

    /**
     * Plain delegation that exposes lookups through HasViews.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so a replaced layout rebinds the fields and
        // listeners and reruns initMyWalletActivity.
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

    public static MyWalletActivity_.IntentBuilder_ intent(Context context) {
        return new MyWalletActivity_.IntentBuilder_(context);
    }

    public static MyWalletActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MyWalletActivity_.IntentBuilder_(fragment);
    }

    public static MyWalletActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyWalletActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // API levels below 5 have no framework call to onBackPressed, so a first, non-repeated
        // back key triggers it here and still passes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout give null, so any of these fields may be null, and every
        // listener below is attached only when its view exists.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        moreList = ((ListView) hasViews.findViewById(R.id.moreList));
        cardNo = ((TextView) hasViews.findViewById(R.id.cardNo));
        remaining = ((TextView) hasViews.findViewById(R.id.remaining));
        amount = ((TextView) hasViews.findViewById(R.id.amount));
        consume = ((TextView) hasViews.findViewById(R.id.consume));
        remainings = ((TextView) hasViews.findViewById(R.id.remainings));
        amounts = ((TextView) hasViews.findViewById(R.id.amounts));
        consumes = ((TextView) hasViews.findViewById(R.id.consumes));
        singular = ((RelativeLayout) hasViews.findViewById(R.id.singular));
        plural = ((RelativeLayout) hasViews.findViewById(R.id.plural));
        singularLL = ((LinearLayout) hasViews.findViewById(R.id.singularLL));
        pluralLL = ((LinearLayout) hasViews.findViewById(R.id.pluralLL));
        {
            View view = hasViews.findViewById(R.id.changeCard);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyWalletActivity_.this.changeCard();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.recharge);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyWalletActivity_.this.recharge();
                    }

                }
                );
            }
        }
        {
            // The more list is looked up again as an AdapterView so an item click handler can be
            // attached.
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.moreList));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked item is cast to MoreListItemBean, so the list's adapter must
                        // return MoreListItemBean items; any other item type throws
                        // ClassCastException here.
                        MyWalletActivity_.this.moreListItemClicked(((MoreListItemBean) parent.getAdapter().getItem(position)));
                    }

                }
                );
            }
        }
        // Called after every field and listener above has been set.
        initMyWalletActivity();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyWalletActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the constructor used; both null means the builder was
         * made from a plain context.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyWalletActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment should be attached
            // when the builder is made.
            super(fragment.getActivity(), MyWalletActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyWalletActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order: support fragment (no options passed), then platform fragment (options
            // only from API 16), then an Activity context through ActivityCompat. Any other
            // context starts the activity without a result, so requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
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

    }

}
