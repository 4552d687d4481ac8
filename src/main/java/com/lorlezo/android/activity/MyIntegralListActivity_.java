/*
 * Binds MyIntegralListActivity to its layout and its intent extras. onCreate installs its own
 * change notifier, registers itself, creates the adapter and reads cardId and isPlural from the
 * extras, then sets the content view. Setting any content view fires onViewChanged, which looks up
 * every widget, attaches the two click handlers and finally calls initViews. The order matters:
 * initViews gives the adapter to the list and sends a request with cardId, so both must be ready
 * before the layout is set. IntentBuilder_ writes the same extra keys that readExtras reads back.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyIntegralListAdapter_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyIntegralListActivity_ extends MyIntegralListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped in only around initFromBundle and super.onCreate, so
    // registerOnViewChangedListener attaches this activity to its own notifier; the previous one
    // is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after the notifier is restored; the setContentView override below then calls
    // onViewChanged on this activity.
    setContentView(R.layout.my_integral_list);
  }

  private void initFromBundle(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.integralAdapter = MyIntegralListAdapter_.create(this);
    // Runs after the adapter is created and before super.onCreate, so cardId and isPlural are set
    // before any view binding.
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies only after the layout is in place, so findViewById in
    // onViewChanged sees the new views.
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

  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Before API level 5 the platform does not route the back key to onBackPressed, so the first
    // non-repeated press is forwarded by hand; the event still goes on to the superclass.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.noDataView = ((NoDataView)hasViews.findViewById(R.id.noDataCue));
    this.integralText = ((TextView)hasViews.findViewById(R.id.integral));
    this.overdueText = ((TextView)hasViews.findViewById(R.id.overdueText));
    this.tipLayout = ((RelativeLayout)hasViews.findViewById(R.id.tipLayout));
    this.expireIntegralButton = ((RadioButton)hasViews.findViewById(R.id.expireIntegral));
    this.headView = ((HeadView)hasViews.findViewById(R.id.headView));
    this.moreList = ((ListView)hasViews.findViewById(R.id.moreList));
    this.amountText = ((TextView)hasViews.findViewById(R.id.amount));
    this.consumeText = ((TextView)hasViews.findViewById(R.id.consume));
    this.useIntegralButton = ((RadioButton)hasViews.findViewById(R.id.useIntegral));
    this.overdueIntegralButton = ((RadioButton)hasViews.findViewById(R.id.overdueIntegral));
    this.radioGroup = ((RadioGroup)hasViews.findViewById(R.id.radioGroup));
    // Both click targets are optional: if the layout lacks either id, no handler is attached and
    // no error occurs.
    View view = hasViews.findViewById(R.id.integralShop);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyIntegralListActivity_.this.integralShop();
        }
      });
    }
    view = hasViews.findViewById(R.id.integralForm);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyIntegralListActivity_.this.integralForm();
        }
      });
    }
    // initViews runs last because it uses headView, moreList and the radio buttons bound above.
    initViews();
  }

  private void readExtras()
  {
    // Missing keys leave the fields as they are, so cardId stays null and isPlural false on a
    // first launch without extras.
    Bundle b = getIntent().getExtras();
    if (b != null) {
      if (b.containsKey("cardId")) {
        this.cardId = b.getString("cardId");
      }
      if (b.containsKey("isPlural"))
        this.isPlural = b.getBoolean("isPlural");
    }
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reads the extras so cardId and isPlural follow the new intent; it does not reload the
    // list.
    readExtras();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, MyIntegralListActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      super(fragment.getActivity(), MyIntegralListActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), MyIntegralListActivity_.class);
      this.supportFragment = fragment;
    }

    public IntentBuilder_ cardId(String cardId) {
      // The key must match the one readExtras checks; plural likewise stores its value under
      // isPlural.
      return super.extra("cardId", cardId);
    }

    public IntentBuilder_ plural(boolean isPlural) {
      return super.extra("isPlural", isPlural);
    }

    @Override
    public void startForResult(int requestCode)
    {
      // The launcher is picked in this order: support fragment, platform fragment, then the
      // context. Options are passed only on API 16 and up. A context that is not an Activity
      // cannot receive a result, so it gets a plain startActivity and requestCode is dropped.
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
