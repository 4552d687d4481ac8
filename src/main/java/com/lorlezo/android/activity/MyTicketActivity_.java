/*
 * Connects the two coupon lists of the ticket activity to its layout and reads the passed-in data
 * from the launch intent. init_ runs with this instance's notifier installed: it registers for
 * view callbacks, creates both adapters and injects the extras before the base onCreate runs.
 * Inflating the layout fires onViewChanged, which finds the views, attaches row-click handlers and
 * calls populateViews. IntentBuilder_ writes the same extra keys that injectExtras_ reads.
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
import com.lorlezo.android.adapter.MyFreedomAdapter_;
import com.lorlezo.android.adapter.MyTicketAdapter_;
import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyTicketActivity_
    extends MyTicketActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier makes the registration in init_ attach to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_ticket);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both adapters exist before populateViews assigns them to their list views.
        ticketAdapter = MyTicketAdapter_.create(this);
        freedomAdapter = MyFreedomAdapter_.create(this);
        // Extras are read before super.onCreate, so vouchList and selfpriceList are set before any
        // base-class code runs. When a key is missing the field stays null.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is attached before notifying, so onViewChanged can find the list views by id.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed, so the first press calls it
        // here by hand.
        if (SdkVersionHelper.getSdkInt()< 5) {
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
        vouchListView = ((ListView) hasViews.findViewById(R.id.vouchListView));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        selfpriceListView = ((ListView) hasViews.findViewById(R.id.selfpriceListView));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        if (vouchListView!= null) {
            vouchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Each row of this adapter is a whole ArrayList of vouchers, one price group,
                    // not a single bean.
                    openVouchers(((ArrayList<MyvouchBean> ) adapterView.getAdapter().getItem(i)));
                }

            }
            );
        }
        if (selfpriceListView!= null) {
            selfpriceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    openSelfPrices(((ArrayList<MyselfPriceListBean> ) adapterView.getAdapter().getItem(i)));
                }

            }
            );
        }
        // populateViews runs last, once both list views, the no-data view and the head view are
        // assigned.
        populateViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read only if present, so a launch that passes only one list leaves the
            // other field null and does not overwrite it.
            if (extras_.containsKey("vouchList")) {
                vouchList = ((ArrayList<MyvouchBean> ) extras_.getSerializable("vouchList"));
            }
            if (extras_.containsKey("selfpriceList")) {
                selfpriceList = ((ArrayList<MyselfPriceListBean> ) extras_.getSerializable("selfpriceList"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent replaces the extras, so they are injected again to keep the fields in step
        // with getIntent().
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MyTicketActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyTicketActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyTicketActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment (with options only on
            // API 16+), then an Activity context. A plain start without a request code is the last
            // resort.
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

        public IntentBuilder_ vouchList(ArrayList<MyvouchBean> vouchList) {
            // The key must match the one injectExtras_ reads; the list is stored as a Serializable
            // extra.
            return super.extra("vouchList", vouchList);
        }

        public IntentBuilder_ selfpriceList(ArrayList<MyselfPriceListBean> selfpriceList) {
            // Pairs with the "selfpriceList" key in injectExtras_.
            return super.extra("selfpriceList", selfpriceList);
        }

    }

}
