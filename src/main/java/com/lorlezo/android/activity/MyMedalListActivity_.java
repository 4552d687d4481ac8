/*
 * Extends MyMedalListActivity so that the adapter and medal list are in place, and the grid is
 * wired for taps, before setupViews runs. initInjection creates the grid adapter and reads the
 * "myMedalBeans" list from the intent. The parent's onCreate runs under this instance's notifier,
 * and the layout is set last. onViewChanged finds the head view and grid, installs an item-click
 * listener that forwards the tapped medal to openMedalDetail, and calls setupViews. IntentBuilder_
 * carries the medal list.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyMedalGridAdapter_;
import com.lorlezo.android.beans.MyMedalBean;
import com.lorlezo.android.views.HeadView;

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMedalListActivity_ extends MyMedalListActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Each setContentView overload fires this notifier, so the grid listener and setupViews run
     * again on every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The returned notifier is restored after the parent's onCreate, so only this activity's
        // registrations go to its own notifier.
        OnViewChangedNotifier superInjector = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(superInjector);
        // The layout is set after the adapter exists and the extras are read, so setupViews has
        // both.
        setContentView(R.layout.activity_my_medal_list);
    }
    
    
    private void initInjection(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter must exist before setContentView, because setupViews, reached through
        // onViewChanged, hands it to the grid.
        adapter = MyMedalGridAdapter_.create(this);
        
        readExtras();
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    
    /**
     * The only static factory here takes a support-library Fragment, since that is the Fragment
     * type imported in this file.
     */
    public static MyMedalListActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new MyMedalListActivity_.IntentBuilder_(fragment);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Below Eclair, a first back press (repeat count 0) calls onBackPressed; every key
                // event then also reaches super.onKeyDown.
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
        headView = (HeadView) hasViews.findViewById( R.id.headView);
        gridview = (GridView) hasViews.findViewById( R.id.gridview);
        // The click listener is installed only when the layout has the grid id; without it, the
        // listener is skipped.
        if (gridview!= null) {
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter's item at the tapped position is cast to MyMedalBean, so the
                    // adapter must return MyMedalBean items.
                    MyMedalListActivity_.this.openMedalDetail(((MyMedalBean) parent.getAdapter().getItem(position)));
                }
            });
        }
        
        // setupViews runs after both view fields are looked up and the listener is set.
        this.setupViews();
    }
    
    
    private void readExtras() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("myMedalBeans")) {
                // The list is read back as a Serializable and cast unchecked, so the entries are
                // only checked when they are used as MyMedalBean. With no bundle or key,
                // myMedalBeans stays unchanged.
                this.myMedalBeans= ((ArrayList<MyMedalBean> ) bundle_.getSerializable("myMedalBeans"));
            }
        }
    }
    
    @Override
    public void setIntent(Intent intent) {
        // A new intent updates only the list field; the grid is not repopulated here.
        super.setIntent(intent);
        readExtras();
    }
    
    
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyMedalListActivity_.IntentBuilder_>
    {
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        
        public IntentBuilder_(Context context) {
            super(context, MyMedalListActivity_.class);
        }
        
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyMedalListActivity_.class);
            this.fragment = fragment;
        }
        
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyMedalListActivity_.class);
            this.supportFragment = fragment;
        }
        
        @Override
        public void startForResult(int requestCode) {
            // The launch path is chosen in this order: support fragment, platform fragment,
            // Activity context, then plain startActivity. On the last path requestCode is ignored
            // and no result returns. Options go only through the Jelly Bean or later calls and the
            // Activity path.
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
        
        public MyMedalListActivity_.IntentBuilder_ medals(ArrayList<MyMedalBean > medals) {
            // Stored under "myMedalBeans", the key readExtras reads; the list travels as a
            // Serializable.
            return super.extra("myMedalBeans", medals);
        }
        
    }
}
