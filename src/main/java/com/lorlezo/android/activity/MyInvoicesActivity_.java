/*
 * Binds MyInvoicesActivity to its layout. onCreate installs its own change notifier, registers
 * itself and creates the invoice adapter, then sets activity_my_invoices. Each setContentView
 * overload notifies listeners, which runs onViewChanged: it finds the list, empty-state and header
 * views, routes item clicks to onInvoiceClick and calls initView. The adapter must exist before
 * the layout is set, because initView hands it to the list view. IntentBuilder_ starts this
 * activity from a context or a fragment and adds no extras.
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

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.InvoiceListAdapter_;
import com.lorlezo.android.beans.InvoiceListBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInvoicesActivity_ extends MyInvoicesActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swapped in only around initFromBundle and super.onCreate, so the registration in
    // initFromBundle lands on this activity's notifier; the previous notifier is restored
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the notifier is restored and, through the override below, triggers onViewChanged.
    setContentView(R.layout.activity_my_invoices);
  }

  private void initFromBundle(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.invoiceAdapter = InvoiceListAdapter_.create(this);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies only after the layout is attached, so findViewById in onViewChanged sees the new
    // views.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static IntentBuilder_ intentFor(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Before API level 5 the platform does not route the back key to onBackPressed, so the first
    // non-repeated press is forwarded here; super.onKeyDown still runs.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.listView = ((XListView)hasViews.findViewById(R.id.listView));
    this.noDataView = ((NoDataView)hasViews.findViewById(R.id.dataView));
    this.headView = ((HeadView)hasViews.findViewById(R.id.headView));
    // The click handler is attached only if the layout contains the list id.
    if (this.listView != null) {
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          // Reads the item from the AdapterView's own adapter rather than invoiceAdapter, so
          // positions stay correct if the ListView wraps its adapter for header or footer views.
          MyInvoicesActivity_.this.onInvoiceClick((InvoiceListBean)adapterView.getAdapter().getItem(i));
        }
      });
    }
    // Runs last because initView configures the listView and headView bound above.
    initView();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, MyInvoicesActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      super(fragment.getActivity(), MyInvoicesActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), MyInvoicesActivity_.class);
      this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Launch order: support fragment, then platform fragment (with options from API 16), then an
      // Activity context through ActivityCompat. Any other context cannot return a result, so
      // requestCode is dropped and a plain startActivity is used.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        if (Build.VERSION.SDK_INT >= 16)
          this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        else
          this.fragment.startActivityForResult(this.intent, requestCode);
      }
      else if ((this.context instanceof Activity))
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else if (Build.VERSION.SDK_INT >= 16)
        this.context.startActivity(this.intent, this.lastOptions);
      else
        this.context.startActivity(this.intent);
    }
  }
}
