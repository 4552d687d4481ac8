/*
 * Subclass that binds ChooseVouchListActivity to the activity_choose_voucher layout and to its
 * launch extras. onCreate registers for view changes through its own notifier, creates the adapter
 * and reads vouchersepicNo, roomCount and voucherNo. Only then does it set the layout. The
 * resulting onViewChanged finds the list, header and empty cue, wires the back view to back() and
 * row taps to onVouchClicked, then calls showVouchers to start loading. IntentBuilder_ builds the
 * launch intent with the same three extras.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.ChooseVoucherListAdapter_;
import com.lorlezo.android.beans.SelectListItem;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseVouchListActivity_ extends ChooseVouchListActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this activity that reports content-view changes to onViewChanged.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes lifecycleHelper the current notifier while super.onCreate runs, then restores the
    // previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    // Extras and adapter are ready before super.onCreate, so showVouchers sees the launch
    // selections and a non-null adapter.
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, which starts the voucher requests.
    setContentView(R.layout.activity_choose_voucher);
  }

  private void initFromBundle(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    adapter = ChooseVoucherListAdapter_.create(this);
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Runs after the content is attached, so the lookups in onViewChanged can find the layout's
    // views.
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
   * Launcher from a plain context; startForResult then returns a result only if that context is an
   * activity.
   */
  public static ChooseVouchListActivity_.IntentBuilder_ intent(Context context){
    return new ChooseVouchListActivity_.IntentBuilder_(context);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5, a first back press also goes to onBackPressed. In every case the key then
    // reaches ChooseVouchListActivity.onKeyDown, which handles back with cancelAndFinish.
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
    // noDataCue and vouchList must be found before showVouchers, since onDataLoaded toggles their
    // visibility.
    noDataCue = hasViews.findViewById(R.id.noDataCue);
    vouchList = ((ListView) hasViews.findViewById(R.id.vouchList));
    headView = ((HeadView) hasViews.findViewById(R.id.headView));
    View view_ = hasViews.findViewById(R.id.back);
    // The back view is optional; without it only the back key leaves through cancelAndFinish.
    if (view_!= null) {
      view_.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ChooseVouchListActivity_.this.back();
        }
      });
    }
    if (vouchList!= null) {
      vouchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Adapter items are cast to SelectListItem, matching the items passed to it in
          // showItems.
          ChooseVouchListActivity_.this.onVouchClicked(((SelectListItem) parent.getAdapter().getItem(position)));
        }
      });
    }
    // Runs each time the content view changes, starting a new pair of requests.
    showVouchers();
  }

  /**
   * Absent keys keep the field defaults: roomCount 0 and both voucher numbers null. With roomCount
   * 0, special vouchers cannot be picked.
   */
  private void readExtras() {
    Bundle extras = this.getIntent().getExtras();
    if (extras!= null) {
      if (extras.containsKey("vouchersepicNo")) {
        vouchersepicNo = extras.getString("vouchersepicNo");
      }
      if (extras.containsKey("roomCount")) {
        roomCount = extras.getInt("roomCount");
      }
      if (extras.containsKey("voucherNo")) {
        voucherNo = extras.getString("voucherNo");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Copies extras from a newly set intent so later taps compare against its selections.
    readExtras();
  }

  /**
   * Typed launch builder whose setters store vouchersepicNo, roomCount and voucherNo under the
   * keys readExtras reads.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<ChooseVouchListActivity_.IntentBuilder_>
  {

    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment appFragment;

    public IntentBuilder_(Context context) {
      super(context, ChooseVouchListActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      super(fragment.getActivity(), ChooseVouchListActivity_.class);
      appFragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), ChooseVouchListActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // Order tried: support fragment, platform fragment, activity context, then plain
      // startActivity for any other context, which gives no result.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (appFragment!= null) {
          // Only Jelly Bean and later take the options bundle, so older levels call the
          // two-argument form.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            appFragment.startActivityForResult(intent, requestCode, lastOptions);
          } else {
            appFragment.startActivityForResult(intent, requestCode);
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

    public ChooseVouchListActivity_.IntentBuilder_ vouchersepicNo(String value) {
      return ((ChooseVouchListActivity_.IntentBuilder_) super.extra("vouchersepicNo", value));
    }

    /**
     * Pass 1 to allow a special voucher; any other count makes onVouchClicked refuse it.
     */
    public ChooseVouchListActivity_.IntentBuilder_ roomCount(int value) {
      return ((ChooseVouchListActivity_.IntentBuilder_) super.extra("roomCount", value));
    }

    public ChooseVouchListActivity_.IntentBuilder_ voucherNo(String value) {
      return ((ChooseVouchListActivity_.IntentBuilder_) super.extra("voucherNo", value));
    }

  }

}
