/*
 * Subclass of CommodityListActivity that sets up the commodity and type list adapters and reads
 * the recommend and submitBean extras before the superclass onCreate, then sets the commodity list
 * layout. Each setContentView call binds the no-data view, header, load-more list, search field,
 * total price and type list, wires the search and submit clicks and type-row clicks, then calls
 * initCommodityListActivity. setIntent reads the extras again. The nested builder puts a
 * RecommendBean list and an OrderSubmitBean into the intent and starts the activity from a context
 * or a support fragment.
 */
package com.lorlezo.android.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.lorlezo.android.R;
import com.lorlezo.android.custom.LoadMoreListView;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.submitOrder.OrderSubmitBean;
import java.util.ArrayList;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommodityListActivity_ extends CommodityListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Adapters and extras are in place before super.onCreate, so the superclass can use
        // recommend, submitBean and both adapters right away.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the earlier notifier is restored; the override still notifies
        // this activity's notifier, which runs onViewChanged.
        setContentView(R.layout.activity_commodity_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        commodityListAdapter = CommodityListAdapter_.getInstance_(this);
        wareTypeListAdapter = WareTypeListAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the content later binds all fields and listeners
        // again to the new views.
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

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key keeps the field's current value; a null value under the key sets the
            // field to null.
            if (extras_.containsKey("recommend")) {
                // The value is cast without a check, so whatever was stored under "recommend" has
                // to be an ArrayList of RecommendBean or use of its elements fails later.
                this.recommend = ((ArrayList<RecommendBean>) extras_.get("recommend"));
            }
            if (extras_.containsKey("submitBean")) {
                // Read back with a plain cast, so the stored object must be an OrderSubmitBean, as
                // the submitBean builder method stores.
                this.submitBean = ((OrderSubmitBean) extras_.get("submitBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces recommend and submitBean only for the keys it carries.
        injectExtras_();
    }

    public static CommodityListActivity_.IntentBuilder_ intent(Context context) {
        return new CommodityListActivity_.IntentBuilder_(context);
    }

    public static CommodityListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CommodityListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataView));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        loadMoreList = ((LoadMoreListView) hasViews.findViewById(R.id.loadMoreList));
        searchResult = ((EditText) hasViews.findViewById(R.id.searchResult));
        allPrice = ((TextView) hasViews.findViewById(R.id.allPrice));
        typeListView = ((ListView) hasViews.findViewById(R.id.typeListView));
        {
            View view = hasViews.findViewById(R.id.searchs);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Search runs only through this click; the search field itself has no
                        // listener here.
                        CommodityListActivity_.this.searchs();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.submit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The submit view is not kept in a field, only wired to submit().
                        CommodityListActivity_.this.submit();
                    }
                });
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.typeListView));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked row's item is cast to TypeTableBean, so the adapter on
                        // typeListView must return that type from getItem.
                        CommodityListActivity_.this.typeListViewItemClicked(((TypeTableBean) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
        // Called last, after the six view fields and three listeners are set.
        initCommodityListActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CommodityListActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, CommodityListActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), CommodityListActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                // Starting through the fragment sends the result to the fragment rather than its
                // activity.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // Non-Activity contexts cannot receive a result, so the activity is only started
                // and requestCode is dropped.
                context.startActivity(intent, lastOptions);
            }
        }

        public CommodityListActivity_.IntentBuilder_ recommend(ArrayList<RecommendBean> recommend) {
            // Stored under "recommend", the key injectExtras_ casts back to an ArrayList of
            // RecommendBean.
            return super.extra("recommend", recommend);
        }

        public CommodityListActivity_.IntentBuilder_ submitBean(OrderSubmitBean submitBean) {
            // Stored under "submitBean", read back and cast to OrderSubmitBean in injectExtras_.
            return super.extra("submitBean", submitBean);
        }
    }

}
