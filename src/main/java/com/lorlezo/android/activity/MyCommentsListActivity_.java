/*
 * Binds MyCommentsListActivity to its layout through the AndroidAnnotations runtime. onCreate
 * installs this instance's OnViewChangedNotifier while init_ registers the activity and creates
 * the three adapters; it then restores the previous notifier and sets the content view. Each
 * setContentView variant fires the notifier, whose callback onViewChanged looks up the views by
 * id, wires item clicks to openItem and calls setupViews. The adapters must exist before that
 * callback, because setupViews and the reply handlers use them. IntentBuilder_ builds intents for
 * this class and starts them from a fragment, an Activity or another context.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyAlreadyCommentsListAdapter_;
import com.lorlezo.android.adapter.MyHotelCommentListAdapter_;
import com.lorlezo.android.adapter.MyWaitingCommentsListAdapter_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCommentsListActivity_ extends MyCommentsListActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewHelper the current static notifier and returns the old one, so
        // the registration inside init_ lands on viewHelper. The old notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout last means the view callback, and with it setupViews and the first
        // request, runs only after the base onCreate has finished.
        setContentView(R.layout.my_comments_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        hotelCommentAdapter = MyHotelCommentListAdapter_.create(this);
        alreadyAdapter = MyAlreadyCommentsListAdapter_.create(this);
        waitingAdapter = MyWaitingCommentsListAdapter_.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every way of setting content notifies the listener, so replacing the layout again
        // rebinds the views and runs setupViews again.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Builder for starting this activity from a support-library fragment; intentBuilder below is
     * the same call under another name.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }
    public static IntentBuilder_ intentBuilder(Fragment supportFragment) { return intent(supportFragment); }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not route the back key to onBackPressed, so the
        // first press (repeat count 0) calls it here. The event still goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts straight to the field's type; an id missing from the layout leaves
        // that field null.
        commentsListView = ((LoadMoreListView) hasViews.findViewById(R.id.myCommentsList));
        alreadyCheckBox = ((RadioButton) hasViews.findViewById(R.id.alreadyCommentsCheckBox));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        waitingCheckBox = ((RadioButton) hasViews.findViewById(R.id.waitingCommentsCheckBox));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
        // The click listener is attached only when the list exists. It passes openItem the tapped
        // item from whichever adapter is attached at that moment.
        if (commentsListView!= null) {
            commentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MyCommentsListActivity_.this.openItem(parent.getAdapter().getItem(position));
                }
            }
            );
        }
        // Runs last, after every field is bound, because setupViews uses headView, radioGroup and
        // the radio buttons at once.
        setupViews();
    }

    /**
     * Chooses how to launch the activity according to which constructor built it; the intent and
     * lastOptions fields come from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MyCommentsListActivity_.class);
        }

        /**
         * The fragment's host activity becomes the context, so a fragment not yet attached to an
         * activity gives a null context.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyCommentsListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyCommentsListActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launching prefers the support fragment, then the platform fragment, then the
            // context. Launch options reach the platform fragment only on Jelly Bean (API 16) and
            // up, and never reach the support fragment.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // An Activity context goes through ActivityCompat together with the options.
                    // Any other context starts the activity without a result, so requestCode has
                    // no effect there.
                    if (context instanceof Activity) {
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

    }

}
