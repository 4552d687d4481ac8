/*
 * Binds the order-detail screen's views, click handlers and intent extras onto the fields and
 * methods of MyOrderDetailActivity, and offers IntentBuilder_ for starting it. onCreate makes
 * viewHelper the current OnViewChangedNotifier while init registers this activity with it, gets
 * the location helper and reads the extras. It restores the previous notifier after the superclass
 * onCreate, then sets the layout. Each setContentView override calls notifyViewChanged, which runs
 * onViewChanged to look up views, attach listeners and finally call initView. IntentBuilder_
 * writes its extras under the same keys that injectExtras_ reads.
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
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderDetailActivity_
  extends MyOrderDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listeners registered during init; its notifyViewChanged call is what triggers
   * onViewChanged.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier makes viewHelper the target of the static registerOnViewChangedListener call
    // in init; the previous notifier returns after super.onCreate, so later registrations go to it
    // instead.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    // Runs before super.onCreate so the superclass already sees orderNo, cancelIndex, payable and
    // locationHelper when its own onCreate code runs.
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    // Set after the notifier swap; the override below fires onViewChanged, so the view fields and
    // click listeners exist only from this call on.
    setContentView(R.layout.my_order_detail_layout);
  }
  
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    locationHelper = MyLocationNew_.getInstance(this);
    injectExtras_();
  }
  
  /**
   * Each overload calls super first so that the lookups in onViewChanged search the new content.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    viewHelper.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    viewHelper.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    viewHelper.notifyViewChanged(this);
  }
  
  /**
   * Entry points for starting this screen from a Context or a support Fragment, with extras added
   * through the builder methods.
   */
  public static IntentBuilder_ intentBuilder(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intentBuilder(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK 5 a first, non-repeated back key press is sent to onBackPressed; super.onKeyDown
    // is still called in every case.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Views used only as containers, such as cancelView and statusView, are kept as plain View
   * without a cast. Each clickable view is null-checked, so a layout missing one of these ids
   * simply gets no listener for it. initView runs last, after every field is bound.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    telView = ((TextView)hasViews.findViewById(R.id.hotelPhoneText));
    reserveHourView = ((TextView)hasViews.findViewById(R.id.keepTimeText));
    roomInfoView = ((TextView)hasViews.findViewById(R.id.roomInfoText));
    mobileView = ((TextView)hasViews.findViewById(R.id.checkinPhoneText));
    cancelView = hasViews.findViewById(R.id.alipassLayout);
    balanceView = ((TextView)hasViews.findViewById(R.id.needPayPriceText));
    orderNoView = ((TextView)hasViews.findViewById(R.id.orderIdText));
    dateView = ((TextView)hasViews.findViewById(R.id.checkInOutTimeTextView));
    addressView = ((TextView)hasViews.findViewById(R.id.hotelAddressText));
    depositView = ((TextView)hasViews.findViewById(R.id.alreadyPayPriceText));
    statusView = hasViews.findViewById(R.id.orderIdLayout);
    orderActionView = hasViews.findViewById(R.id.keepTimeLayout);
    hotelNameView = ((TextView)hasViews.findViewById(R.id.hotelNameTextView));
    payView = hasViews.findViewById(R.id.cancelOrPayLayout);
    payHintView = hasViews.findViewById(R.id.keepTimeRemind);
    bookerNameView = ((TextView)hasViews.findViewById(R.id.checkinNameText));
    headView = ((HeadView)hasViews.findViewById(R.id.headView));
    totalPriceView = ((TextView)hasViews.findViewById(R.id.totalPriceText));
    View view = hasViews.findViewById(R.id.hotelAddressLayout);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          openRoutePlan();
        }
      });
    }
    view = hasViews.findViewById(R.id.back);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onBackClick();
        }
      });
    }
    view = hasViews.findViewById(R.id.hotelTelLayout);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onCallClick();
        }
      });
    }
    view = hasViews.findViewById(R.id.hotelNameLayout);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          gotoHotelDetail();
        }
      });
    }
    view = hasViews.findViewById(R.id.payButton);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onPayClick();
        }
      });
    }
    view = hasViews.findViewById(R.id.cancelButton);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onCancelClick();
        }
      });
    }
    initView();
  }
  
  /**
   * A field changes only when its key is present, otherwise it keeps its previous value; a null
   * extras bundle leaves all three fields unchanged.
   */
  private void injectExtras_()
  {
    Intent intent = getIntent();
    Bundle ex = intent.getExtras();
    if (ex != null)
    {
      if (ex.containsKey("orderID")) {
        orderNo = ex.getString("orderID");
      }
      if (ex.containsKey("checkId")) {
        cancelIndex = ex.getInt("checkId");
      }
      if (ex.containsKey("needPay")) {
        payable = ex.getBoolean("needPay");
      }
    }
  }
  
  /**
   * Reads the extras again whenever the intent is replaced, so the fields follow the latest
   * intent.
   */
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    injectExtras_();
  }
  
  /**
   * At most one of fragment and supportFragment is set, depending on which constructor was used;
   * both stay null for the Context constructor.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private android.app.Fragment fragment;
    private Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, MyOrderDetailActivity_.class);
    }
    
    public IntentBuilder_(android.app.Fragment fragment)
    {
      super(fragment.getActivity(), MyOrderDetailActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder_(Fragment supportFragment)
    {
      super(supportFragment.getActivity(), MyOrderDetailActivity_.class);
      this.supportFragment = supportFragment;
    }
    
    /**
     * Start order is support fragment, then framework fragment (with lastOptions only on API 16
     * and up), then an Activity context through ActivityCompat; any other context falls back to
     * startActivity, which returns no result to requestCode.
     */
    @Override
    public void startForResult(int requestCode)
    {
      if (supportFragment != null)
      {
        supportFragment.startActivityForResult(intent, requestCode);
      }
      else if (fragment != null)
      {
        if (Build.VERSION.SDK_INT >= 16) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          fragment.startActivityForResult(intent, requestCode);
        }
      }
      else if ((context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
      }
      else if (Build.VERSION.SDK_INT >= 16) {
        context.startActivity(intent, lastOptions);
      } else {
        context.startActivity(intent);
      }
    }
    
    public IntentBuilder_ orderId(String orderId)
    {
      // Stored under "orderID", which injectExtras_ copies into orderNo.
      return super.extra("orderID", orderId);
    }
        /**
         * Alias for orderId that writes the same extra.
         */
        public IntentBuilder_ crsNo(String orderId) { return orderId(orderId); }
    
    public IntentBuilder_ checkId(int checkId)
    {
      // Stored under "checkId", which injectExtras_ copies into cancelIndex; orderSatus below
      // writes the same key.
      return super.extra("checkId", checkId);
    }
        public IntentBuilder_ orderSatus(int checkId) { return checkId(checkId); }
    
    public IntentBuilder_ needPay(boolean needPay)
    {
      // Stored under "needPay", which injectExtras_ copies into payable; shouldpay below writes
      // the same key.
      return super.extra("needPay", needPay);
    }
        public IntentBuilder_ shouldpay(boolean needPay) { return needPay(needPay); }
  }
}
