/*
 * Subclass that wires ResetPassWordActivity to its layout and launch extras using the
 * AndroidAnnotations API. onCreate makes this instance's notifier current, registers itself as a
 * listener and copies the extras into the inherited fields. It then restores the previous notifier
 * and sets the layout. Setting any content view fires onViewChanged, which binds the two password
 * fields and the header, hooks the confirm button to validateInput and then sets the title.
 * IntentBuilder_ stores the three extras under the same keys injectExtras reads, so the keys in
 * both places must change together.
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
import android.widget.EditText;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPassWordActivity_ extends ResetPassWordActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered while this instance is the current notifier, and informs them
   * each time a content view is set.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  /**
   * Entry point for callers: chain the setters below on the returned builder and start it to open
   * this screen.
   */
  public static IntentBuilder_ createIntent(Context context)
  {
    return new IntentBuilder_(context);
  }

  private void init(Bundle savedInstanceState)
  {
    // Runs while viewHelper is the current notifier, so this instance's onViewChanged is called
    // whenever a layout is set.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }

    return super.onKeyDown(keyCode, event);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping the notifier around super.onCreate makes views set up during the parent's creation
    // report to this instance. The previous notifier is restored afterwards so other instances
    // keep theirs.
    OnViewChangedNotifier previousOfflineViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousOfflineViewHelper);
    // The layout is set after the notifier is restored, but the call still reaches onViewChanged
    // because each setContentView override notifies viewHelper directly.
    setContentView(R.layout.reset_password_layout);
  }

  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews finder)
  {
    this.secondPassWordEditText = ((EditText)finder.findViewById(R.id.secondPassWordEditText));
    this.passWordEditText = ((EditText)finder.findViewById(R.id.passWordEditText));
    this.headView = ((HeadView)finder.findViewById(R.id.headView));
    View view = finder.findViewById(R.id.sureButton);

    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ResetPassWordActivity_.this.validateInput();
        }
      });
    }
    initTitle();
  }

  /**
   * A missing bundle or key leaves the matching field at its previous value, which is null on
   * first creation. Keys are case-sensitive: "CheckCode" and "ConfirmWay" start with capitals,
   * while "mobileOrEmail" does not.
   */
  private void injectExtras()
  {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("mobileOrEmail")) {
        this.mobileOrEmail = extras_.getString("mobileOrEmail");
      }
      if (extras_.containsKey("CheckCode")) {
        this.checkCode = extras_.getString("CheckCode");
      }
      if (extras_.containsKey("ConfirmWay"))
        this.confirmWay = extras_.getString("ConfirmWay");
    }
  }

  /**
   * Re-reading the extras keeps the fields in step with whatever intent replaces the current one.
   */
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    injectExtras();
  }

  /**
   * The two fragment fields decide how startForResult launches; each constructor sets at most one
   * of them.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<ResetPassWordActivity_.IntentBuilder_>
  {
    private android.app.Fragment appFragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, ResetPassWordActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment)
    {
      super(fragment.getActivity(), ResetPassWordActivity_.class);
      this.appFragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), ResetPassWordActivity_.class);
      this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else if (this.appFragment != null) {
        if (Build.VERSION.SDK_INT >= 16)
          this.appFragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        else
          this.appFragment.startActivityForResult(this.intent, requestCode);
      }
      else if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else if (Build.VERSION.SDK_INT >= 16)
        this.context.startActivity(this.intent, this.lastOptions);
      else
        this.context.startActivity(this.intent);
    }

    /**
     * Each setter stores an extra under the key injectExtras looks up and returns the builder for
     * chaining.
     */
    public IntentBuilder_ setMobileOrEmail(String mobileOrEmail)
    {
      return super.extra("mobileOrEmail", mobileOrEmail);
    }

    public IntentBuilder_ setCheckCode(String checkCode) {
      return super.extra("CheckCode", checkCode);
    }

    public IntentBuilder_ setConfirmWay(String confirmWay) {
      return super.extra("ConfirmWay", confirmWay);
    }
  }
}
