/*
 * Subclass that binds ChooseRechargeWayActivity to the choose_recharge_pay_way layout and to its
 * launch extras. During onCreate it registers for view changes through its own notifier, creates
 * the adapter and reads payType, isMoneyCard and payWayType from the intent. Only then does it set
 * the layout. The resulting onViewChanged call finds the list and header, hooks row taps to
 * selectPayWay and builds the rows with showPayWays. IntentBuilder_ writes the same three extras
 * and picks how to start the screen based on what it was built from.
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
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.ChooseRechargePayWayListAdapter_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseRechargeWayActivity_ extends ChooseRechargeWayActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this activity, used to deliver the content-view change back to
   * onViewChanged.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While super.onCreate runs, lifecycleHelper is the current notifier so registrations land
    // here; the prior one is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    // Runs before super.onCreate, so the adapter exists and the extras are already copied when
    // views are first bound.
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged, which builds the list from the fields read above.
    setContentView(R.layout.choose_recharge_pay_way);
  }

  private void initFromBundle(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Adapter instance shared by showPayWays and the list view.
    adapter = ChooseRechargePayWayListAdapter_.create(this);
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notification comes after the content is attached, so the view lookups in onViewChanged find
    // the layout's views.
    lifecycleHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    lifecycleHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    lifecycleHelper.notifyViewChanged(this);
  }

  /**
   * Starts from a support fragment so that a result can be returned to it.
   */
  public static ChooseRechargeWayActivity_.IntentBuilder_ intentFor(android.support.v4.app.Fragment supportFragment){
    return new ChooseRechargeWayActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // On API levels below 5, only the first back event (repeat count 0) calls onBackPressed; the
    // key is then always passed to the default handler.
    if (SdkVersionHelper.getSdkInt() < 5) {
      switch(keyCode) {
        case KeyEvent.KEYCODE_BACK:
          if (event.getRepeatCount() == 0) {
            onBackPressed();
          }
          break;
        default:
          break;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    payWayList = ((ListView) hasViews.findViewById(R.id.payWayList));
    headView = ((HeadView) hasViews.findViewById(R.id.headView));
    // Row clicks are wired only if payWayList exists in the layout; the rows are built regardless.
    if (payWayList!= null) {
      payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Rows are plain label strings, so the adapter item is cast to String and passed on as
          // the selection.
          ChooseRechargeWayActivity_.this.selectPayWay(((String) parent.getAdapter().getItem(position)));
        }
      });
    }
    showPayWays();
  }

  /**
   * Keys absent from the extras leave the fields untouched: booleans stay false and payWayType
   * stays null.
   */
  private void readExtras() {
    Bundle extras = this.getIntent().getExtras();
    if (extras!= null) {
      if (extras.containsKey("payType")) {
        payType = extras.getBoolean("payType");
      }
      if (extras.containsKey("isMoneyCard")) {
        isMoneyCard = extras.getBoolean("isMoneyCard");
      }
      if (extras.containsKey("payWayType")) {
        payWayType = extras.getString("payWayType");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Copies extras from the new intent into the fields; the rows already shown stay as they are.
    readExtras();
  }

  /**
   * Typed builder for the launch intent; setters store extras under the keys readExtras expects
   * and return the builder for chaining.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<ChooseRechargeWayActivity_.IntentBuilder_>
  {

    private Fragment supportFragment;
    private android.app.Fragment appFragment;

    public IntentBuilder_(Context context) {
      super(context, ChooseRechargeWayActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      super(fragment.getActivity(), ChooseRechargeWayActivity_.class);
      appFragment = fragment;
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ChooseRechargeWayActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // Tries the support fragment first, then the platform fragment, then an activity context.
      // Any other context gets a plain startActivity, which returns no result.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (appFragment!= null) {
          // Options are passed only on Jelly Bean or later; earlier levels use the overload
          // without them.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            appFragment.startActivityForResult(intent, requestCode, lastOptions);
          } else {
            appFragment.startActivityForResult(intent, requestCode);
          }
        } else {
          if (context instanceof Activity) {
            // ActivityCompat takes the options bundle on all levels, so this branch needs no
            // version check.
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

    /**
     * Controls whether showPayWays adds the second label.
     */
    public ChooseRechargeWayActivity_.IntentBuilder_ payType(boolean value) {
      return ((ChooseRechargeWayActivity_.IntentBuilder_) super.extra("payType", value));
    }

    public ChooseRechargeWayActivity_.IntentBuilder_ isMoneyCard(boolean value) {
      return ((ChooseRechargeWayActivity_.IntentBuilder_) super.extra("isMoneyCard", value));
    }

    public ChooseRechargeWayActivity_.IntentBuilder_ payWayType(String value) {
      return ((ChooseRechargeWayActivity_.IntentBuilder_) super.extra("payWayType", value));
    }

  }

}
