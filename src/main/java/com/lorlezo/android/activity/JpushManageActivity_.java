/*
 * Subclass that is the class actually started for this screen. onCreate runs super.onCreate, which
 * registers with EventBus, and then sets the layout. Setting the layout makes the notifier call
 * onViewChanged, which looks up the views, attaches click listeners that call the parent's edit,
 * delete, back and item methods, and finally calls loadData. IntentBuilder_ starts the screen from
 * a Context or from either kind of Fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.JpushManagerBean;
import com.lorlezo.android.views.JpushMessageListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JpushManageActivity_
    extends JpushManageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; each setContentView overload uses it to call the registered
     * onViewChanged listeners.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While super.onCreate runs, this instance's notifier is the current one, so the listener
        // registered by initHelper goes to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set only after super.onCreate, so the EventBus registration is already in
        // place when onViewChanged calls loadData.
        setContentView(R.layout.activity_jpush_manager);
    }

    private void initHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the content is set, so every call binds the views again,
        // re-attaches the listeners and calls loadData again.
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Builder for starting this screen from a support Fragment; intentBuilder is an alias.
     */
    public static JpushManageActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new JpushManageActivity_.IntentBuilder_(fragment);
    }
    public static JpushManageActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) { return intent(fragment); }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the first press of the back key (repeat count 0) calls onBackPressed
        // directly; the key is still passed to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
// Any lookup can return null if the layout lacks that id; each listener below is attached only
// when its view is non-null.
backImage = ((ImageView) hasViews.findViewById(R.id.back));
        checkAllButton = ((Button) hasViews.findViewById(R.id.checkAll));
        pushList = ((JpushMessageListView) hasViews.findViewById(R.id.jpushList));
        uncheckText = ((TextView) hasViews.findViewById(R.id.unchecks));
        cancelButton = ((Button) hasViews.findViewById(R.id.cancel));
        deleteButton = ((Button) hasViews.findViewById(R.id.deletes));
        checkLayout = ((LinearLayout) hasViews.findViewById(R.id.llCheck));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        checksText = ((TextView) hasViews.findViewById(R.id.checks));
        if ((cancelButton!= null)) {
            cancelButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JpushManageActivity_.this.deselectAll();
                }

            }
            );
        }
        if ((checksText!= null)) {
            checksText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JpushManageActivity_.this.enterEditMode();
                }

            }
            );
        }
        if ((uncheckText!= null)) {
            uncheckText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JpushManageActivity_.this.exitEditMode();
                }

            }
            );
        }
        if ((backImage!= null)) {
            backImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JpushManageActivity_.this.goBack();
                }

            }
            );
        }
        if ((deleteButton!= null)) {
            deleteButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JpushManageActivity_.this.deleteSelected();
                }

            }
            );
        }
        if ((checkAllButton!= null)) {
            checkAllButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JpushManageActivity_.this.selectAll();
                }

            }
            );
        }
        if ((pushList!= null)) {
            pushList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's item is read from the list's adapter at that position and
                    // cast to JpushManagerBean.
                    JpushManageActivity_.this.handlePushClick(((JpushManagerBean) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
         
        // Runs after all views are bound, so the history handler can use pushList and noDataView
        // when the data arrives.
        loadData();

    }

    /**
     * Keeps at most one fragment, set by the constructor used, and startForResult uses it to pick
     * which component starts the screen.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<JpushManageActivity_.IntentBuilder_>
    {

        private Fragment supportFragment;
        private android.app.Fragment activityFragment;

        public IntentBuilder_(Context context) {
            super(context, JpushManageActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), JpushManageActivity_.class);
            activityFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), JpushManageActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment (which passes options
            // only from JELLY_BEAN on), then an Activity context through ActivityCompat. A plain
            // Context falls back to startActivity, where the request code is lost.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (activityFragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        activityFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        activityFragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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
