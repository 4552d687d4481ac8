/*
 * Binds the new-orders list screen through AndroidAnnotations on top of MyNewOrdersListActivity.
 * onCreate makes a private OnViewChangedNotifier current, registers this activity with it and
 * creates the list adapter before the parent's onCreate runs. It then restores the previous
 * notifier and inflates the layout. Each setContentView override tells the notifier the view tree
 * changed, which calls onViewChanged. onViewChanged looks up the header, radio buttons,
 * empty-state view and list, attaches click handlers and ends with setupViews. IntentBuilder_
 * starts the screen from a context, a platform fragment or a support fragment.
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
import com.lorlezo.android.adapter.MyNewOrderListAdapter_;
import com.lorlezo.android.beans.MyNewOrderManagerBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyNewOrdersListActivity_
        extends MyNewOrdersListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; listeners registered while it is the current global notifier are
     * called back from every setContentView override below.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // registerOnViewChangedListener in initAdapter adds to whichever notifier is current, so
        // this one must be installed first and the previous one put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // The adapter is assigned before super.onCreate, so code the parent runs during onCreate
        // already sees a non-null adapter.
        initAdapter(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged and so onViewChanged; the view fields stay
        // null until this call returns.
        setContentView(R.layout.activity_new_my_orders_list);
    }

    private void initAdapter(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        adapter = MyNewOrderListAdapter_.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this notification onViewChanged never runs and none of the view fields or click
        // listeners are set.
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Only a support-fragment factory is declared here; callers with a Context or platform
     * fragment use the IntentBuilder_ constructors directly.
     */
    public static MyNewOrdersListActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new MyNewOrdersListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // onBackPressed only exists from SDK level 5, so on older levels the first, non-repeated
        // BACK press is forwarded to it by hand; the key event still reaches super either way.
        if( SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0 ) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout lacks an id, and each cast throws
        // ClassCastException if an id belongs to a different widget type.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        finishedRadio = ((RadioButton) hasViews.findViewById(R.id.completeOrdersCheckBox));
        noDataCue = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        listView = ((LoadMoreListView) hasViews.findViewById(R.id.loadMoreListView));
        lastOrderRadio = ((RadioButton) hasViews.findViewById(R.id.recentOrdersCheckBox));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
        waitStayRadio = ((RadioButton) hasViews.findViewById(R.id.stayInOrdersCheckBox));
        stayRadio = ((RadioButton) hasViews.findViewById(R.id.stayOrdersCheckBox));
        {
            View view = hasViews.findViewById(R.id.allOrder);
            // allOrder is optional; when the layout has no such view, no all-orders handler is
            // attached.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyNewOrdersListActivity_.this.allOrdersTv();
                    }
                });
            }
        }
        {
            if (listView != null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The row object is taken from the adapter at the clicked position and
                        // cast, so every item the adapter returns must be a MyNewOrderManagerBean.
                        MyNewOrdersListActivity_.this.openOrderDetail(
                                (MyNewOrderManagerBean) adapterView.getAdapter().getItem(position)
                        );
                    }
                });
            }
        }
        // Runs last so setupViews can rely on every field bound above and on both listeners being
        // in place.
        setupViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MyNewOrdersListActivity_.IntentBuilder_> {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used.
         */
        private Fragment supportFragment;
        private android.app.Fragment nativeFragment;

        public IntentBuilder_(Context context) {
            super(context, MyNewOrdersListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyNewOrdersListActivity_.class);
            nativeFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyNewOrdersListActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Checked in order: support fragment, platform fragment, activity context, any other
            // context; in the last branch requestCode is not passed on, so no result comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (nativeFragment!= null) {
                // Launch options are passed only from Jelly Bean on, where the overload taking a
                // Bundle exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    nativeFragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(
                        (Activity) context, intent, requestCode, lastOptions
                );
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
