/*
 * Binds PodHotelCardPayActivity to the pod_hotel_card_pay_layout screen. onCreate reads six
 * payment extras into the superclass fields. Setting the content view then runs onViewChanged,
 * which finds the card, price and code views, hooks the pay and send-code clicks and calls
 * initView. The nested IntentBuilder_ writes the same six extras and starts the screen from a
 * context, fragment or support fragment. setIntent reads the extras again so the fields follow a
 * new intent.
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
import android.widget.EditText;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelCardPayActivity_
  extends PodHotelCardPayActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Registered with in init_ and fired after each setContentView.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  /**
   * Both overloads return a new builder; the extras are set on it before starting.
   */
  public static PodHotelCardPayActivity_.IntentBuilder_ createIntentBuilder(Context context)
  {
    return new PodHotelCardPayActivity_.IntentBuilder_(context);
  }
  
  public static PodHotelCardPayActivity_.IntentBuilder_ createIntentBuilder(Fragment supportFragment)
  {
    return new PodHotelCardPayActivity_.IntentBuilder_(supportFragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK 5, the first press of key code 4, the back key, calls onBackPressed; every key
    // still reaches the superclass.
    if (SdkVersionHelper.getSdkInt() < 5) {
      switch (keyCode)
      {
      case 4: 
        if (event.getRepeatCount() == 0)
        {
          onBackPressed();
        }
        break;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // viewHelper is current only around init_ and super.onCreate, so the registration in init_
    // reaches it. The previous notifier is put back afterwards.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    // Reaches onViewChanged and initView only after injectExtras_ has filled the payment fields.
    setContentView(R.layout.pod_hotel_card_pay_layout);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Views absent from the layout are left null. Only the pay view and sendCodeButton are checked
    // for null, before their click handlers are set.
    this.codeEdit = ((EditText)hasViews.findViewById(R.id.pinCodeEditText));
    this.head_view = ((HeadView)hasViews.findViewById(R.id.headView));
    this.cardNumberText = ((TextView)hasViews.findViewById(R.id.cardId));
    this.cardNameText = ((TextView)hasViews.findViewById(R.id.cardNameText));
    this.phoneTipText = ((TextView)hasViews.findViewById(R.id.telephone));
    this.priceText = ((TextView)hasViews.findViewById(R.id.remainMoney));
    this.sendCodeButton = ((TextView)hasViews.findViewById(R.id.valitePhoneCode));
    this.amountText = ((TextView)hasViews.findViewById(R.id.payPrice));
    // The pay button is looked up here and not kept in a field.
    View view = hasViews.findViewById(R.id.paySubmmit);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PodHotelCardPayActivity_.this.onPayClick();
        }
      });
    }
    if (this.sendCodeButton != null) {
      this.sendCodeButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PodHotelCardPayActivity_.this.onSendCodeClick();
        }
      });
    }
    // Runs last so initView sees every bound view and the injected extras.
    initView();
  }
  
  private void injectExtras_()
  {
    Bundle extras_ = getIntent().getExtras();
    // Each key is checked on its own, and a missing key leaves its field as it was. "source" is
    // read with getInt, so it must be sent as an int.
    if (extras_ != null)
    {
      if (extras_.containsKey("source")) {
        this.payType = extras_.getInt("source");
      }
      if (extras_.containsKey("cardType")) {
        this.cardTypeId = extras_.getString("cardType");
      }
      if (extras_.containsKey("payMoney")) {
        this.amount = extras_.getString("payMoney");
      }
      if (extras_.containsKey("cardNo")) {
        this.cardNo = extras_.getString("cardNo");
      }
      if (extras_.containsKey("cardName")) {
        this.cardName = extras_.getString("cardName");
      }
      if (extras_.containsKey("cardid")) {
        // The key is the lower-case "cardid", matching what the builder's cardId writes.
        this.cardId = extras_.getString("cardid");
      }
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // The fields follow a replacing intent, but views already filled by initView are not
    // refreshed.
    injectExtras_();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<PodHotelCardPayActivity_.IntentBuilder_>
  {
    private Fragment supportFragment;
    private android.app.Fragment fragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, PodHotelCardPayActivity_.class);
    }
    
    public IntentBuilder_(android.app.Fragment fragment)
    {
      super(fragment.getActivity(), PodHotelCardPayActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), PodHotelCardPayActivity_.class);
      this.supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Tries the support fragment first, then the platform fragment, then an Activity context,
      // and falls back to startActivity, which returns no result. lastOptions is dropped on the
      // support fragment path and below API 16.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        if (Build.VERSION.SDK_INT >= 16) {
          this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else {
          this.fragment.startActivityForResult(this.intent, requestCode);
        }
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else if (Build.VERSION.SDK_INT >= 16) {
        this.context.startActivity(this.intent, this.lastOptions);
      } else {
        this.context.startActivity(this.intent);
      }
    }
    
    /**
     * Stored as an int and read back with getInt into payType.
     */
    public PodHotelCardPayActivity_.IntentBuilder_ source(int source)
    {
      return super.extra("source", source);
    }
    
    public PodHotelCardPayActivity_.IntentBuilder_ cardType(String cardType)
    {
      // Read into cardTypeId; cardTypeId below forwards here.
      return super.extra("cardType", cardType);
    }
        public PodHotelCardPayActivity_.IntentBuilder_ cardTypeId(String cardType) { return cardType(cardType); }
    
    public PodHotelCardPayActivity_.IntentBuilder_ payMoney(String payMoney)
    {
      // Read into amount as a string; payAmount forwards here.
      return super.extra("payMoney", payMoney);
    }
        public PodHotelCardPayActivity_.IntentBuilder_ payAmount(String payMoney) { return payMoney(payMoney); }
    
    public PodHotelCardPayActivity_.IntentBuilder_ cardNo(String cardNo)
    {
      return super.extra("cardNo", cardNo);
    }
    
    public PodHotelCardPayActivity_.IntentBuilder_ cardName(String cardName)
    {
      // Read into cardName; cardTypeName below forwards here.
      return super.extra("cardName", cardName);
    }
        public PodHotelCardPayActivity_.IntentBuilder_ cardTypeName(String cardName) { return cardName(cardName); }
    
    public PodHotelCardPayActivity_.IntentBuilder_ cardId(String cardId)
    {
      // Written under "cardid" and read into the cardId field.
      return super.extra("cardid", cardId);
    }
  }
}
