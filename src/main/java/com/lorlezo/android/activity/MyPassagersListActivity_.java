/*
 * Binds the traveller-list screen's views, reads its launch extras and builds the intents that
 * open it. onCreate installs this instance's OnViewChangedNotifier while init_ registers the
 * screen as a listener, creates the adapter and copies the extras, and then restores the previous
 * notifier. setContentView then notifies, so onViewChanged looks up the views, wires the add
 * button and row clicks, and calls initView with the fields and views already set. The builder
 * writes the same "id" and "isFromChoose" keys that readExtras reads back.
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
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyPassagersListAdapter_;
import com.lorlezo.android.beans.FavoretecontactsBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPassagersListActivity_
        extends MyPassagersListActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first makes the registration in init_ attach to this instance's notifier;
        // restoring afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // init_ runs before super.onCreate, so id and isFromChoose are already set when initView
        // picks the title.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call sets off onViewChanged, then initView and the first load.
        setContentView(R.layout.my_passager);


    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        adapter = MyPassagersListAdapter_.create(this);
        readExtras();

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the views are rebound whichever setContentView is used.
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }
    /**
     * These are aliases for intent and take the same arguments.
     */
    public static IntentBuilder_ newIntentBuilder(Context context) { return intent(context); }
    public static IntentBuilder_ newIntentBuilder(Fragment supportFragment) { return intent(supportFragment); }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the key does not call onBackPressed, so a first, non-repeated back
        // press calls it here before passing the event to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noDataCue = (NoDataView) hasViews.findViewById(R.id.noDataCue);
        headView = (HeadView) hasViews.findViewById(R.id.headView);
        myPassagerList = (ListView) hasViews.findViewById(R.id.myPassagerList);
        View view = hasViews.findViewById(R.id.add);
        // A layout without an add view or list is bound without failure; only the listeners for
        // missing views are skipped.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPassagersListActivity_.this.add();
                }
            });
        }
        if (myPassagerList != null) {
            myPassagerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    // The row's adapter item is cast to FavoretecontactsBean, so the adapter must
                    // hold only those beans.
                    MyPassagersListActivity_.this.myPassagerListClicked(((FavoretecontactsBean) adapter.getAdapter().getItem(position)));
                }
            });
        }
        initView();
    }

    // Copies the "id" and "isFromChoose" extras of the current intent into the fields
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras, or a missing key, the field keeps its earlier value: null for id and
        // false for isFromChoose on first creation.
        if (extras != null) {
            if (extras.containsKey("id")) {
                id = extras.getString("id");
            }
            if (extras.containsKey("isFromChoose")) {
                isFromChoose = extras.getBoolean("isFromChoose");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Replacing the intent reads the extras again, so the fields follow the new intent. The
        // title and list that are already set up are not refreshed here.
        super.setIntent(intent);
        readExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MyPassagersListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyPassagersListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyPassagersListActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment, platform fragment, Activity
            // context, then any other context. The support fragment gets no options. A
            // non-Activity context starts the screen without a result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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

        /**
         * Stored under "id", the key that readExtras reads back.
         */
        public IntentBuilder_ id(String id) {
            return super.extra("id", id);
        }

        public IntentBuilder_ isFromChoose(boolean isFromChoose) {
            return super.extra("isFromChoose", isFromChoose);
        }
    }

}
