/*
 * Binds PeopleSns2Activity to activity_people_sns2 through the AndroidAnnotations runtime. Before
 * the superclass onCreate runs, it obtains the adapter, login state and location helpers and
 * copies the memId, isMy and isMyFriendSns extras into memberId, mine and myFriendSns. The layout
 * is then set, and onViewChanged binds the header, the empty-data view and the list, hooks up the
 * new-post button and item clicks, and calls initView. IntentBuilder_ writes those same extras,
 * with alias setters for the member id and the isMy flag.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppSnsSearchAdapter_;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PeopleSns2Activity_
        extends PeopleSns2Activity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier contentViewHelper = new OnViewChangedNotifier();

    /**
     * Each field is written only when its key is present. For example, an intent holding isMy but
     * not isMyFriendSns sets mine and leaves myFriendSns at its current value.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("memId")) {
                memberId = extras_.getString("memId");
            }
            if (extras_.containsKey("isMy")) {
                mine = extras_.getBoolean("isMy");
            }
            if (extras_.containsKey("isMyFriendSns")) {
                myFriendSns = extras_.getBoolean("isMyFriendSns");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering the listener while this activity's helper is the current notifier ties
        // onViewChanged to this instance. The old notifier is restored before setContentView fires
        // it.
        OnViewChangedNotifier previousContentView = OnViewChangedNotifier.replaceNotifier(contentViewHelper);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContentView);
        setContentView(R.layout.activity_people_sns2);
    }

    private void injectBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These members are ready before the superclass onCreate and before initView, which runs
        // from onViewChanged.
        adapter = AppSnsSearchAdapter_.getInstance_(this);
        loginState = LoginStateNew_.getInstance(this);
        location = MyLocationNew_.getInstance(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentViewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view,
                               ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentViewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentViewHelper.notifyViewChanged(this);
    }

    /**
     * The intent and intentBuilder factories return the same builder type; intentBuilder simply
     * forwards to intent.
     */
    public static PeopleSns2Activity_.IntentBuilder_ intent(Context context) {
        return new PeopleSns2Activity_.IntentBuilder_(context);
    }

    public static PeopleSns2Activity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PeopleSns2Activity_.IntentBuilder_(fragment);
    }
    public static PeopleSns2Activity_.IntentBuilder_ intentBuilder(Context context) { return intent(context); }
    public static PeopleSns2Activity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) { return intent(fragment); }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press (not a repeat) calls onBackPressed, and the key is then
        // passed on to the superclass as well.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        headView = ((HeadView) finder.findViewById(R.id.headView));
        noDataView = ((NoDataView) finder.findViewById(R.id.noDataCue));
        // The comment list is bound as a LoadMoreListView. The listeners below attach only when
        // their views exist in the layout.
        listView = ((LoadMoreListView) finder.findViewById(R.id.hotleCommentList));
        View view = finder.findViewById(R.id.newSns);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCreateSns();
                }
            });
        }
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view,
                                        int position,
                                        long id) {
                    // The item is fetched from parent.getAdapter(), since ListView click positions
                    // index the adapter the list reports, and is cast to SnsContentBean.
                    openSnsDetail(((SnsContentBean) parent.getAdapter().getItem(position)));
                }
            });
        }
        // Runs after all fields and listeners are set.
        initView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the three extras, so a replacement intent overrides any keys it carries.
        injectExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PeopleSns2Activity_.IntentBuilder_> {

        private Fragment supportFragment;
        private android.app.Fragment activityFragment;

        public IntentBuilder_(Context context) {
            super(context, PeopleSns2Activity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PeopleSns2Activity_.class);
            activityFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PeopleSns2Activity_.class);
            supportFragment = fragment;
        }

        /**
         * The extra key is memId, the name injectExtras looks for; userId and memberId below write
         * the same key.
         */
        public PeopleSns2Activity_.IntentBuilder_ memId(String memId) {
            return super.extra("memId", memId);
        }
        public PeopleSns2Activity_.IntentBuilder_ userId(String memId) { return memId(memId); }
        public PeopleSns2Activity_.IntentBuilder_ memberId(String memId) { return memId(memId); }

        /**
         * isMe and isSelf below are aliases that write the same isMy key.
         */
        public PeopleSns2Activity_.IntentBuilder_ isMy(boolean isMy) {
            return super.extra("isMy", isMy);
        }
        public PeopleSns2Activity_.IntentBuilder_ isMe(boolean isMy) { return isMy(isMy); }
        public PeopleSns2Activity_.IntentBuilder_ isSelf(boolean isMy) { return isMy(isMy); }

        public PeopleSns2Activity_.IntentBuilder_ isMyFriendSns(boolean isMyFriendSns) {
            return super.extra("isMyFriendSns", isMyFriendSns);
        }

        /**
         * Picks a support fragment first, then a platform fragment (with options only from API
         * 16), then an Activity context through ActivityCompat. A non-Activity context uses
         * startActivity, which carries no request code.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (activityFragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        activityFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        activityFragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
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
