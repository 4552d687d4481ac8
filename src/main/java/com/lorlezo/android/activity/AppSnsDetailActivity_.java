/*
 * Final subclass of the detail activity that fills its injected fields and wires its views.
 * onCreate first obtains the adapter and login state and reads the "snsContentBean" extra, then
 * sets the layout; every setContentView variant notifies onViewChanged, which finds the views,
 * attaches click and text listeners and finally calls initViews. IntentBuilder_ builds the
 * launching intent and puts the post bean under the key that injectExtras reads.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppSnsReplaySearchAdapter_;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppSnsDetailActivity_
    extends AppSnsDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Both intent forms return a fresh builder; intentBuilder is the same call under another name.
     */
    public static AppSnsDetailActivity_.IntentBuilder_ intent(Context context) {
        return new AppSnsDetailActivity_.IntentBuilder_(context);
    }

    public static AppSnsDetailActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AppSnsDetailActivity_.IntentBuilder_(supportFragment);
    }
    public static AppSnsDetailActivity_.IntentBuilder_ intentBuilder(Context context) { return intent(context); }
    public static AppSnsDetailActivity_.IntentBuilder_ intentBuilder(Fragment supportFragment) { return intent(supportFragment); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is made current while init_ and super.onCreate run, so the
        // listener registered in init_ lands in it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate; the overridden setContentView then triggers onViewChanged and
        // through it initViews, so snsContent must already be injected.
        setContentView(R.layout.activity_sns_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        replayAdapter = AppSnsReplaySearchAdapter_.getInstance_(this);
        loginState = LoginStateNew_.getInstance_(this);
        // Extras are read before super.onCreate, so snsContent exists before any view code runs.
        injectExtras();
    }

    /**
     * Each setContentView form notifies, so views are bound whichever form is used.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed, so the first, non-repeated
        // press calls it here; the event is still passed to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for ids missing from the layout; these fields are assigned as
        // is, while each listener below is attached only when its view exists.
        sendButton = ((TextView) hasViews.findViewById(R.id.sendButton));
        inputEdit = ((EditText) hasViews.findViewById(R.id.inputEdit));
        commentList = ((LoadMoreListView) hasViews.findViewById(R.id.snsCommentList));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        {
            // Looked up in the activity's layout; when the id is absent there, no listener is
            // attached here.
            View view = hasViews.findViewById(R.id.userImage);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AppSnsDetailActivity_.this.userImageClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.goodText);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AppSnsDetailActivity_.this.goodTextClicked();
                    }

                });
            }
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AppSnsDetailActivity_.this.sendButtonClicked();
                }

            });
        }
        {
            // The input field is found again as a TextView for its watcher; only afterTextChanged
            // forwards, with the final text.
            TextView textView = ((TextView) hasViews.findViewById(R.id.inputEdit));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        AppSnsDetailActivity_.this.inputEditTextChanged(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
            }
        }
        // Runs last, after all fields and listeners are set, because initViews uses headView,
        // commentList and the adapter.
        initViews();
    }

    /**
     * snsContent is replaced only when the key is present; otherwise it keeps its value, null on
     * first creation.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("snsContentBean")) {
                snsContent = ((SnsContentBean) extras_.getSerializable("snsContentBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes snsContent only; views and loaded replies are left as they are.
        injectExtras();
    }

    /**
     * Builds an intent for this activity; the fragment constructors keep the fragment so a result
     * can be delivered to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AppSnsDetailActivity_.IntentBuilder_>
    {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AppSnsDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AppSnsDetailActivity_.class);
            this.supportFragment = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AppSnsDetailActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Launch order is support fragment, then platform fragment, then an Activity context; a
         * plain Context can only start the activity, so no result comes back. Options are passed
         * through ActivityCompat, and on the other paths only on Jelly Bean and later.
         */
        @Override
        public void startForResult(int requestCode) {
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
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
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
         * Stores the bean under "snsContentBean", the key injectExtras reads back with
         * getSerializable.
         */
        public AppSnsDetailActivity_.IntentBuilder_ snsContent(SnsContentBean snsContent) {
            return super.extra("snsContentBean", snsContent);
        }
        public AppSnsDetailActivity_.IntentBuilder_ snsContentBean(SnsContentBean snsContent) { return snsContent(snsContent); }

    }

}
